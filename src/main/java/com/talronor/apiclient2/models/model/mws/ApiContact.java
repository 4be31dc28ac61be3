/*
 * Models a contact as named string fields plus lists of notes, websites, phone numbers, emails and
 * addresses, and computes a change set between two contacts. diff walks every declared field by
 * reflection and sorts each into a list of deleted names or into a copy holding changed values,
 * then packs both into an ApiContactWrapper. List getters create an empty list on first call, so
 * callers can add to it without a setter; this also turns a null field into an empty list, which
 * diff then treats as present.
 */
package com.talronor.apiclient2.models.model.mws;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ApiContact{
    /**
     * Each constant equals the name of a field below, so it can be matched against the names diff
     * puts in the deleted list.
     */
    public static final String FIRSTNAME="FirstName";
    public static final String LASTNAME="LastName";
    public static final String MIDDLENAME="MiddleName";
    public static final String PREFIX="Prefix";
    public static final String SUFFIX="Suffix";
    public static final String BIRTDATE="Birthdate";
    public static final String NICKNAME="Nickname";
    public static final String JOB="Job";
    public static final String COMPANY_NAME="CompanyName";

    private String FirstName;
    private String LastName;
    private String MiddleName;
    private String Prefix;
    private String Suffix;
    private String Birthdate;
    private String Nickname;
    private String Job;
    private String CompanyName;
    private ArrayList<String> Notes;
    private ArrayList<String> Websites;
    private ArrayList<ApiContactPhone> PhoneNumbers;
    private ArrayList<ApiContactEmail> EmailAddresses;
    private ArrayList<ApiContactAddress> Addresses;

    public void setPrefix(String prefix){
        Prefix=prefix;
    }
    /**
     * Treats this contact as the old state and other as the new one. A field set here but null in
     * other is reported by name as deleted. A field null here but set in other, or set in both
     * with unequal values, is copied from other into a fresh contact. Both null adds nothing.
     * Example: FirstName "Ann" here and null there puts "FirstName" in the deleted list, while Job
     * null here and "Dev" there sets Job to "Dev" in the params.
     */
    public ApiContactWrapper diff(ApiContact other) throws IllegalAccessException{
        ApiContact changedFields = new ApiContact();
        ApiContactWrapper result = new ApiContactWrapper();
        // getDeclaredFields also returns the static constants; they hold the same value for both
        // objects, so they compare equal and are never copied or reported.
        for(Field field : ApiContact.class.getDeclaredFields()){
            if(field.get(other) == null && field.get(this) != null){
                result.getDeletedParams().add(field.getName());
            }
            else if(field.get(this) == null && field.get(other) != null ){
                field.set(changedFields,field.get(other));
            }
            else if(field.get(this) != null && field.get(other) != null   ){
                // Lists compare element by element with equals; ApiContactPhone, ApiContactEmail
                // and ApiContactAddress do not override it, so two lists holding separate but
                // identical entries count as changed.
                if(!field.get(this).equals(field.get(other)))
                    field.set(changedFields,field.get(other));
            }
        }
        // Fields never set in changedFields stay null, so params carries only the changed values.
        result.setParams(changedFields);
        return result;
    }
    public void setSuffix(String suffix){
        Suffix=suffix;
    }

    public void setWebsites(ArrayList websites){
        Websites=websites;
    }

    /**
     * The list is stored on first call, so additions made to the returned list stay on the
     * contact.
     */
    public ArrayList getAddresses() {
        if(Addresses==null){
            Addresses= new ArrayList<>();
        }

        return Addresses;
    }

    public String getBirthdate() {
        return Birthdate;
    }



    public String getCompanyName() {
        return CompanyName;
    }



    public ArrayList getEmailAddresses() {
        if(EmailAddresses==null){
            EmailAddresses= new ArrayList<>();
        }
        return EmailAddresses;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getJob() {
        return Job;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public String getNickname() {
        return Nickname;
    }

    public ArrayList getNotes() {
        if(Notes==null){
            Notes= new ArrayList<>();
        }
        return Notes;
    }

    public ArrayList getPhoneNumbers() {
        if(PhoneNumbers==null){
            PhoneNumbers= new ArrayList<>();
        }
        return PhoneNumbers;
    }

    public String getPrefix() {
        return Prefix;
    }



    public String getSuffix() {
        return Suffix;
    }

    public ArrayList getWebsites() {
        if(Websites==null){
            Websites= new ArrayList<>();
        }
        return Websites;
    }

    public void setAddresses(ArrayList addresses) {
        Addresses = addresses;
    }

    public void setBirthdate(String birthdate) {
        Birthdate = birthdate;
    }



    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }



    public void setEmailAddresses(ArrayList emailAddresses) {
        EmailAddresses = emailAddresses;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    @Override
    public String toString() {
        return "ApiContact{" +
                "FirstName='" + FirstName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", MiddleName='" + MiddleName + '\'' +
                ", Birthdate='" + Birthdate + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", Prefix='" + Prefix + '\'' +
                ", Suffix='" + Suffix + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", Job='" + Job + '\'' +
                ", Notes=" + Notes +
                ", Websites=" + Websites +
                ", PhoneNumbers=" + PhoneNumbers +
                ", EmailAddresses=" + EmailAddresses +
                ", Addresses=" + Addresses +
                '}';
    }

    public void setJob(String job) {
        Job = job;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setNotes(ArrayList notes) {
        Notes = notes;
    }

    public void setPhoneNumbers(ArrayList phoneNumbers) {
        PhoneNumbers = phoneNumbers;
    }
}

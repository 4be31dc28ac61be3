/*
 * Describes a partner service with its id, product option, account sizes, status, prolongable
 * flag, admin and expiration date, and formats some of them for display. As a Parcelable,
 * writeToParcel and the Parcel constructor must keep the same field order and encoding. Only id,
 * productOptionId, the two sizes, status, prolongable and productOptionName are parcelled, so
 * admin and expirationDate are null in an instance rebuilt from a Parcel.
 */
package com.talronor.apiclient2.models.model.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.ACConversionUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PartnerService implements Parcelable {

    private Long id;
    private String productOptionId;
    private Long accountUsedSpace;
    private Long accountSize;
    private String status;
    private Boolean prolongable;
    private String productOptionName;
    private PartnerServiceAdmin admin;
    private Date expirationDate;

    public Long getAccountSize() {
        return accountSize;
    }

    /**
     * A null size shows as "0 B". When the text ends with ",0", for example "12,0", it becomes
     * "12"; replaceAll strips every ",0" in the text, not only the trailing one.
     */
    public String formatAccountSize() {
        String size;
        if(accountSize != null) {
            size = ACConversionUtils.formatSizeShort(accountSize);
        } else {
            size = "0 B";
        }

        if (size.endsWith(",0")) {
            size = size.replaceAll(",0", "");
        }
        return size;
    }

    public Long getAccountUsedSpace() {
        return accountUsedSpace;
    }

    public PartnerServiceAdmin getAdmin() {
        return admin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns an empty string, never null, when the admin, its company or the company name is
     * missing.
     */
    public String getAdminCompanyName() {
        String companyName = "";
        if (admin != null && admin.getCompany() != null && admin.getCompany().getName() != null) {
            companyName = admin.getCompany().getName();
        }
        return companyName;
    }

    public String getDash(){
        return "-";
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Formats as day.month.year, with two-digit day and month, in the device's default locale; a
     * null date shows as "-".
     */
    public String formatExpirationDate(){
        String text;
        if (this.expirationDate == null){
            text = "-";
        } else{
            // data to text
            DateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            text = timeFormat.format(this.expirationDate);
        }
        return text;
    }

    public String getProductOptionId() {
        return productOptionId;
    }

    public String getProductOptionName() {
        return productOptionName;
    }

    public void setProductOptionName(String productOptionName) {
        this.productOptionName = productOptionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is written as a presence byte, 0 for null and 1 for present, followed
        // by the value only when present.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.productOptionId);
        if (this.accountUsedSpace == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.accountUsedSpace);
        }
        if (this.accountSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.accountSize);
        }
        dest.writeString(this.status);
        // Three-state encoding: 0 for null, 1 for true, 2 for false.
        dest.writeByte((byte) (this.prolongable == null ? 0 : this.prolongable ? 1 : 2));
        dest.writeString(this.productOptionName);
    }

    protected PartnerService(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.productOptionId = in.readString();
        if (in.readByte() == 0) {
            this.accountUsedSpace = null;
        } else {
            this.accountUsedSpace = in.readLong();
        }
        if (in.readByte() == 0) {
            this.accountSize = null;
        } else {
            this.accountSize = in.readLong();
        }
        this.status = in.readString();
        byte tmpProlongable = in.readByte();
        // Any byte other than 0 or 1 reads back as false, which matches the 2 written for false.
        this.prolongable = tmpProlongable == 0 ? null : (tmpProlongable == 1);
        this.productOptionName = in.readString();
    }

    public static final Parcelable.Creator<PartnerService> CREATOR = new Parcelable.Creator<PartnerService>() {
        @Override
        public PartnerService createFromParcel(Parcel source) {
            return new PartnerService(source);
        }

        @Override
        public PartnerService[] newArray(int size) {
            return new PartnerService[size];
        }
    };
}

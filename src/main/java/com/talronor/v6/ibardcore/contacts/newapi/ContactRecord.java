/*
 * Persists a contact, with its name and many child entry collections, through ORMLite, and
 * converts it to and from the ApiContact model. fromApiContact merges an incoming contact into
 * this record: name parts are copied when present, a birthday entry is rebuilt, and nickname and
 * organisation entries are updated or created. Notes, websites, addresses, phones and emails are
 * replaced as whole lists when the API sends any. toApiContact flattens the collections back into
 * API lists and single values, and three private mapping pairs translate API kind strings to
 * numeric entry types and back. The IM, relation and SIP collections take part in neither
 * conversion.
 */
package com.talronor.v6.ibardcore.contacts.newapi;

import com.talronor.apiclient2.models.model.mws.ApiContact;
import com.talronor.apiclient2.models.model.mws.ApiContactAddress;
import com.talronor.apiclient2.models.model.mws.ApiContactEmail;
import com.talronor.apiclient2.models.model.mws.ApiContactPhone;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Collection;

public class ContactRecord {

	/**
	 * Generated database key; contactId and iBardId are separate identifiers that only their
	 * setters change.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(canBeNull = true)
	private int contactId;

	@DatabaseField(canBeNull = true)
	private boolean isContactToDelete;

	@DatabaseField(canBeNull = true)
	private int iBardId;

	@DatabaseField(canBeNull = true)
	private String photoBlob;

	/**
	 * The initialised lists serve contacts built in memory; contacts read from the database get
	 * lazily loaded collections instead. fromApiContact replaces several of these fields with new
	 * lists, so collections obtained earlier from the getters no longer reflect the record.
	 */
	@ForeignCollectionField(eager = false)
	private Collection<EmailEntry> emails = new ArrayList<EmailEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<PhoneEntry> phones = new ArrayList<PhoneEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<AddressEntry> addresses = new ArrayList<AddressEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<EventEntry> events = new ArrayList<EventEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<ImEntry> ims = new ArrayList<ImEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<NickNameEntry> nickNames = new ArrayList<NickNameEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<OrganisationEntry> organisations = new ArrayList<OrganisationEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<RelationEntry> relations = new ArrayList<RelationEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<SipEntry> sips = new ArrayList<SipEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<WebsiteEntry> websites = new ArrayList<WebsiteEntry>();
	@ForeignCollectionField(eager = false)
	private Collection<NoteEntry> notes = new ArrayList<NoteEntry>();
	/**
	 * With foreignAutoCreate, ORMLite inserts this ContactName row when the contact is created if
	 * the name has no id yet, and foreignAutoRefresh loads it back on reads. Thanks to the
	 * initialiser, getName returns null only after setName(null).
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private ContactName name = new ContactName();

	/**
	 * Maps an API address kind to a numeric type. Null and "other" give TYPE_OTHER, "home" and
	 * "work" get their own types, and any other text, for example "vacation", gives TYPE_CUSTOM,
	 * after which fromApiContact keeps the text as the label.
	 */
	private int androidAddressTypeFromApiType(String apiAddressType) {

		if (apiAddressType == null) {
			return AddressEntry.AddressType.TYPE_OTHER.getValue();
		} else if (apiAddressType.equals("home")) {

			return AddressEntry.AddressType.TYPE_HOME.getValue();
		} else if (apiAddressType.equals("work")) {

			return AddressEntry.AddressType.TYPE_WORK.getValue();
		} else if (apiAddressType.equals("other")) {

			return AddressEntry.AddressType.TYPE_OTHER.getValue();
		} else {

			return AddressEntry.AddressType.TYPE_CUSTOM.getValue();
		}

	}

	/**
	 * Same scheme for emails, except that "personal" maps to TYPE_MOBILE. Matching is
	 * case-sensitive, so "Home" becomes custom.
	 */
	private int androidEmailTypeFromApiType(String emailType) {
		if (emailType == null) {
			return EmailEntry.EmailType.TYPE_OTHER.getValue();
		} else if (emailType.equals("home")) {

			return EmailEntry.EmailType.TYPE_HOME.getValue();
		} else if (emailType.equals("work")) {

			return EmailEntry.EmailType.TYPE_WORK.getValue();
		} else if (emailType.equals("other")) {

			return EmailEntry.EmailType.TYPE_OTHER.getValue();
		} else if (emailType.equals("personal")) {

			return EmailEntry.EmailType.TYPE_MOBILE.getValue();
		}
		else return EmailEntry.EmailType.TYPE_CUSTOM.getValue();

	}

	/**
	 * Phone variant, where "mobile" maps to TYPE_MOBILE; as in the others, null falls back to
	 * TYPE_OTHER rather than to custom.
	 */
	private int androidPhoneTypeFromApiType(String phoneType) {
		if (phoneType == null) {
			return PhoneEntry.PhoneType.TYPE_OTHER.getValue();
		} else if (phoneType.equals("home")) {

			return PhoneEntry.PhoneType.TYPE_HOME.getValue();
		} else if (phoneType.equals("work")) {

			return PhoneEntry.PhoneType.TYPE_WORK.getValue();
		} else if (phoneType.equals("other")) {

			return PhoneEntry.PhoneType.TYPE_OTHER.getValue();
		} else if (phoneType.equals("mobile")) {

			return PhoneEntry.PhoneType.TYPE_MOBILE.getValue();
		}
		else return PhoneEntry.PhoneType.TYPE_CUSTOM.getValue();

	}

	/**
	 * Inverse of androidAddressTypeFromApiType. A custom type returns its stored label, so the
	 * kind "vacation" survives a round trip, while a custom type without a label, or any unknown
	 * number, falls back to "other".
	 */
	private String apiAddressTypeFromAndroidType(AddressEntry androidAddress) {

		if (androidAddress.getType() == AddressEntry.AddressType.TYPE_HOME.getValue()) {

			return "home";
		} else if (androidAddress.getType() == AddressEntry.AddressType.TYPE_WORK
				.getValue()) {

			return "work";
		} else if (androidAddress.getType() == AddressEntry.AddressType.TYPE_OTHER
				.getValue()) {

			return "other";
		} else if (androidAddress.getType() == AddressEntry.AddressType.TYPE_CUSTOM
				.getValue() && androidAddress.getLabel() != null) {

			return androidAddress.getLabel();
		}

		return "other";

	}

	/**
	 * Email inverse; TYPE_MOBILE is sent as "personal", mirroring the inbound mapping.
	 */
	private String apiEmailTypeFromAndroidType(EmailEntry androidEmail) {

		if (androidEmail.getType() == EmailEntry.EmailType.TYPE_HOME.getValue()) {

			return "home";
		} else if (androidEmail.getType() == EmailEntry.EmailType.TYPE_WORK.getValue()) {

			return "work";
		} else if (androidEmail.getType() == EmailEntry.EmailType.TYPE_MOBILE.getValue()) {

			return "personal";
		} else if (androidEmail.getType() == EmailEntry.EmailType.TYPE_OTHER.getValue()) {

			return "other";
		} else if (androidEmail.getType() == EmailEntry.EmailType.TYPE_CUSTOM.getValue()
				&& androidEmail.getLabel() != null) {

			return androidEmail.getLabel();
		}

		return "other";

	}

	/**
	 * Phone inverse; a custom phone with a null label is sent as "other".
	 */
	private String apiPhoneTypeFromAndroidType(PhoneEntry androidPhone) {
		if (androidPhone.getType() == PhoneEntry.PhoneType.TYPE_HOME.getValue()) {

			return "home";
		} else if (androidPhone.getType() == PhoneEntry.PhoneType.TYPE_WORK.getValue()) {

			return "work";
		} else if (androidPhone.getType() == PhoneEntry.PhoneType.TYPE_MOBILE.getValue()) {

			return "mobile";
		} else if (androidPhone.getType() == PhoneEntry.PhoneType.TYPE_OTHER.getValue()) {

			return "other";
		} else if (androidPhone.getType() == PhoneEntry.PhoneType.TYPE_CUSTOM.getValue()
				&& androidPhone.getLabel() != null) {

			return androidPhone.getLabel();
		}

		return "other";

	}

	/**
	 * Merges the API contact into this record in place. A null value, or an empty list, leaves the
	 * matching stored data as it is rather than clearing it.
	 */
	public void fromApiContact(ApiContact apiContact) {
		if (apiContact.getFirstName() != null) {
			this.getName().setGiven_name(apiContact.getFirstName());
		}

		if (apiContact.getLastName() != null) {
			this.getName().setFamily_name(apiContact.getLastName());
		}
		if (apiContact.getMiddleName() != null) {
			this.getName().setMiddle_name(apiContact.getMiddleName());
		}
		if (apiContact.getPrefix() != null) {
			this.getName().setPrefix(apiContact.getPrefix());
		}
		if (apiContact.getSuffix() != null) {
			this.getName().setSuffix(apiContact.getSuffix());
		}
		if (apiContact.getBirthdate() != null) {
			// Any events stored before are dropped here, and the new list ends up holding a single
			// birthday entry with the API birthdate.
			events = new ArrayList<EventEntry>();
			if (this.getEvents().size() > 0) {
				for (EventEntry event : this.getEvents()) {
					if (event.getType() == EventEntry.EventType.TYPE_BIRTHDAY.getValue()) {
						event.setStart_date(apiContact.getBirthdate());
					}
				}
			} else {
				EventEntry event = new EventEntry();
				event.setType(EventEntry.EventType.TYPE_BIRTHDAY.getValue());
				event.setContact(this);
				event.setStart_date(apiContact.getBirthdate());
				events.add(event);

			}

		}

		if (apiContact.getNickname() != null) {
			// Existing nicknames of the default type get the new name, and other types are left
			// alone. A new default entry is added only when the list is empty.
			if (this.getNickNames().size() > 0) {
				for (NickNameEntry nickName : this.getNickNames()) {
					if (nickName.getType() == NickNameEntry.NickNameType.TYPE_DEFAULT
							.getValue()) {
						nickName.setName(apiContact.getNickname());
					}

				}
			} else {
				NickNameEntry nickName = new NickNameEntry();
				nickName.setType(NickNameEntry.NickNameType.TYPE_DEFAULT.getValue());
				nickName.setContact(this);
				nickName.setName(apiContact.getNickname());
				nickNames.add(nickName);

			}
		}

		// Empty strings count as absent, so a blank company or job never overwrites a stored
		// value. When organisations exist, every one of them, whatever its type, receives the
		// non-empty values.
		if (apiContact.getCompanyName() != null || apiContact.getJob() != null) {
			if (this.getOrganisations().size() > 0) {
				for (OrganisationEntry organisation : this.getOrganisations()) {
					if (organisation.getType() == OrganisationEntry.OrganisationType.TYPE_WORK
							.getValue()) {
						if (apiContact.getCompanyName() != null && !apiContact.getCompanyName().equals(""))
							organisation.setCompany(apiContact.getCompanyName());
						if (apiContact.getJob() != null && !apiContact.getJob().equals(""))
							organisation.setTitle(apiContact.getJob());

					} else {
						if (apiContact.getCompanyName() != null && !apiContact.getCompanyName().equals(""))
							organisation.setCompany(apiContact.getCompanyName());
						if (apiContact.getJob() != null && !apiContact.getJob().equals(""))
							organisation.setTitle(apiContact.getJob());

					}

				}
			} else {
				OrganisationEntry organisation = new OrganisationEntry();
				// The new organisation is typed TYPE_WORK and is then the only one that
				// toApiContact reads back.
				organisation.setType(OrganisationEntry.OrganisationType.TYPE_WORK.getValue());
				organisation.setContact(this);
				if (apiContact.getCompanyName() != null && !apiContact.getCompanyName().equals(""))
					organisation.setCompany(apiContact.getCompanyName());
				if (apiContact.getJob() != null && !apiContact.getJob().equals(""))
					organisation.setTitle(apiContact.getJob());
				organisations.add(organisation);

			}

		}

		// Each of the following lists is replaced wholesale when the API sends at least one item,
		// which drops the existing entries; an empty API list keeps them.
		if (apiContact.getNotes().size() > 0) {
			notes = new ArrayList<NoteEntry>();
			for (String note : (ArrayList<String>) apiContact.getNotes()) {
				NoteEntry androidNote = new NoteEntry();
				androidNote.setContact(this);
				androidNote.setNote(note);
				notes.add(androidNote);
			}
		}
		if (apiContact.getWebsites().size() > 0) {
			websites = new ArrayList<WebsiteEntry>();
			for (String website : (ArrayList<String>) apiContact.getWebsites()) {
				WebsiteEntry androidWebsite = new WebsiteEntry();
				androidWebsite.setContact(this);
				androidWebsite.setUrl(website);
				// The API carries bare URLs, so every imported website is stored with TYPE_OTHER.
				androidWebsite.setType(WebsiteEntry.WebsiteType.TYPE_OTHER.getValue());
				websites.add(androidWebsite);
			}
		}
		if (apiContact.getAddresses().size() > 0) {
			addresses = new ArrayList<AddressEntry>();
			for (ApiContactAddress apiAddress : (ArrayList<ApiContactAddress>) apiContact.getAddresses()) {
				AddressEntry androidAddress = new AddressEntry();
				androidAddress.setContact(this);
				androidAddress.setType(androidAddressTypeFromApiType(apiAddress
						.getKind()));
				// An unrecognised kind is kept as the label so that apiAddressTypeFromAndroidType
				// can send it back unchanged. The API's state and zip go to region and postcode.
				if (androidAddressTypeFromApiType(apiAddress.getKind()) == AddressEntry.AddressType.TYPE_CUSTOM
						.getValue()) {
					androidAddress.setLabel(apiAddress.getKind());
				}
				androidAddress.setCity(apiAddress.getCity());
				androidAddress.setCountry(apiAddress.getCountry());
				androidAddress.setRegion(apiAddress.getState());
				androidAddress.setStreet(apiAddress.getStreet());
				androidAddress.setPostcode(apiAddress.getZip());
				addresses.add(androidAddress);
			}
		}
		if (apiContact.getPhoneNumbers().size() > 0) {
			phones = new ArrayList<PhoneEntry>();
			for (ApiContactPhone apiPhone : (ArrayList<ApiContactPhone>) apiContact.getPhoneNumbers()) {
				PhoneEntry androidPhone = new PhoneEntry();
				androidPhone.setContact(this);
				androidPhone.setType(androidPhoneTypeFromApiType(apiPhone
						.getKind()));
				// Custom phone kinds keep their text as the label, as for addresses.
				if (androidPhoneTypeFromApiType(apiPhone
						.getKind()) == PhoneEntry.PhoneType.TYPE_CUSTOM
						.getValue()) {
					androidPhone.setLabel(apiPhone.getKind());
				}
				androidPhone.setNumber(apiPhone.getPhoneNumber());
				phones.add(androidPhone);
			}
		}
		if (apiContact.getEmailAddresses().size() > 0) {
			emails = new ArrayList<EmailEntry>();
			for (ApiContactEmail apiEmail : (ArrayList<ApiContactEmail>) apiContact.getEmailAddresses()) {
				EmailEntry androidEmail = new EmailEntry();
				androidEmail.setContact(this);
				androidEmail.setType(androidEmailTypeFromApiType(apiEmail
						.getKind()));
				if (androidEmailTypeFromApiType(apiEmail
						.getKind()) == EmailEntry.EmailType.TYPE_CUSTOM
						.getValue()) {
					androidEmail.setLabel(apiEmail.getKind());
				}
				androidEmail.setAddress(apiEmail.getEmailAddress());
				emails.add(androidEmail);
			}
		}

	}

	public Collection<AddressEntry> getAddresses() {
		return addresses;
	}

	public int getContactId() {
		return contactId;
	}

	public Collection<EmailEntry> getEmails() {
		return emails;
	}

	public Collection<EventEntry> getEvents() {
		return events;
	}

	public int getId() {
		return id;
	}

	public Collection<ImEntry> getIms() {
		return ims;
	}

	public ContactName getName() {
		return name;
	}

	public Collection<NickNameEntry> getNickNames() {
		return nickNames;
	}

	public Collection<NoteEntry> getNotes() {
		return notes;
	}

	public Collection<OrganisationEntry> getOrganisations() {
		return organisations;
	}

	public Collection<PhoneEntry> getPhones() {
		return phones;
	}

	public String getPhotoBlob() {
		return photoBlob;
	}

	public Collection<RelationEntry> getRelations() {
		return relations;
	}

	public Collection<SipEntry> getSips() {
		return sips;
	}

	public Collection<WebsiteEntry> getWebsites() {
		return websites;
	}

	public int getiBardId() {
		return iBardId;
	}

	public boolean isContactToDelete() {
		return isContactToDelete;
	}

	public void setAddresses(Collection<AddressEntry> addresses) {
		this.addresses = addresses;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public void setContactToDelete(boolean isContactToDelete) {
		this.isContactToDelete = isContactToDelete;
	}

	public void setEmails(Collection<EmailEntry> emails) {
		this.emails = emails;
	}

	public void setEvents(Collection<EventEntry> events) {
		this.events = events;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIms(Collection<ImEntry> ims) {
		this.ims = ims;
	}

	public void setName(ContactName name) {
		this.name = name;
	}

	public void setNickNames(Collection<NickNameEntry> nickNames) {
		this.nickNames = nickNames;
	}

	public void setNote(Collection<NoteEntry> notes) {
		this.notes = notes;
	}

	public void setOrganisations(Collection<OrganisationEntry> organisations) {
		this.organisations = organisations;
	}

	public void setPhones(Collection<PhoneEntry> phones) {
		this.phones = phones;
	}

	public void setPhotoBlob(String photoBlob) {
		this.photoBlob = photoBlob;
	}

	public void setRelations(Collection<RelationEntry> relations) {
		this.relations = relations;
	}

	public void setSips(Collection<SipEntry> sips) {
		this.sips = sips;
	}

	public void setWebsites(Collection<WebsiteEntry> websites) {
		this.websites = websites;
	}

	public void setiBardId(int iBardId) {
		this.iBardId = iBardId;
	}

	/**
	 * Builds a new ApiContact from this record without changing it. Single-valued API fields take
	 * their value from the last matching entry found in each collection.
	 */
	public ApiContact toApiContact() {

		ApiContact apiContact = new ApiContact();

		// Given and family names are sent as empty strings when unset, while middle name, prefix
		// and suffix are passed through even when null.
		if (this.getName().getGiven_name() != null) {
			apiContact.setFirstName(this.getName().getGiven_name());
		} else
			apiContact.setFirstName("");
		if (this.getName().getFamily_name() != null) {
			apiContact.setLastName(this.getName().getFamily_name());
		} else
			apiContact.setLastName("");
		apiContact.setMiddleName(this.getName().getMiddle_name());
		apiContact.setPrefix(this.getName().getPrefix());
		apiContact.setSuffix(this.getName().getSuffix());

		// If several birthday events exist, the last one iterated wins; with none, the birthdate
		// is not set.
		for (EventEntry event : this.getEvents()) {
			if (event.getType() == EventEntry.EventType.TYPE_BIRTHDAY.getValue()) {
				apiContact.setBirthdate(event.getStart_date());

			}
		}
		for (NickNameEntry nickName : this.getNickNames()) {
			if (nickName.getType() == NickNameEntry.NickNameType.TYPE_DEFAULT.getValue()) {
				apiContact.setNickname(nickName.getName());

			}
		}
		// Every organisation overwrites company and job regardless of its type, so the last one
		// iterated supplies both values, nulls included.
		for (OrganisationEntry organisation : this.getOrganisations()) {
			if (organisation.getType() == OrganisationEntry.OrganisationType.TYPE_WORK
					.getValue()) {
				apiContact.setCompanyName(organisation.getCompany());
				apiContact.setJob(organisation.getTitle());

			} else {
				apiContact.setCompanyName(organisation.getCompany());
				apiContact.setJob(organisation.getTitle());

			}

		}
		// Each list is set on the ApiContact only when the record has entries; otherwise the
		// ApiContact keeps whatever its constructor gives it.
		if (this.getNotes().size() > 0) {
			ArrayList<String> apiNotes = new ArrayList<String>();
			for (NoteEntry note : this.getNotes()) {
				apiNotes.add(note.getNote());
			}
			apiContact.setNotes(apiNotes);
		}
		if (this.getWebsites().size() > 0) {
			ArrayList<String> apiWebsites = new ArrayList<String>();
			for (WebsiteEntry website : this.getWebsites()) {
				apiWebsites.add(website.getUrl());
			}
			apiContact.setWebsites(apiWebsites);
		}
		if (this.getAddresses().size() > 0) {
			ArrayList<ApiContactAddress> apiAddresses = new ArrayList<ApiContactAddress>();
			for (AddressEntry address : this.getAddresses()) {
				ApiContactAddress apiAddress = new ApiContactAddress();
				// Region and postcode go back out as state and zip, reversing the import mapping.
				apiAddress.setKind(apiAddressTypeFromAndroidType(address));
				apiAddress.setCity(address.getCity());
				apiAddress.setCountry(address.getCountry());
				apiAddress.setState(address.getRegion());
				apiAddress.setStreet(address.getStreet());
				apiAddress.setZip(address.getPostcode());
				apiAddresses.add(apiAddress);
			}
			apiContact.setAddresses(apiAddresses);
		}
		if (this.getPhones().size() > 0) {
			ArrayList<ApiContactPhone> apiPhones = new ArrayList<ApiContactPhone>();
			for (PhoneEntry phone : this.getPhones()) {
				ApiContactPhone apiPhone = new ApiContactPhone();
				// A phone with an unknown numeric type is still sent, with the kind "other".
				apiPhone.setKind(apiPhoneTypeFromAndroidType(phone));

				apiPhone.setPhoneNumber(phone.getNumber());
				apiPhones.add(apiPhone);
			}
			apiContact.setPhoneNumbers(apiPhones);
		}
		if (this.getEmails().size() > 0) {
			ArrayList<ApiContactEmail> apiEmails = new ArrayList<ApiContactEmail>();
			for (EmailEntry email : this.getEmails()) {
				ApiContactEmail apiEmail = new ApiContactEmail();
				apiEmail.setKind(apiEmailTypeFromAndroidType(email));
				apiEmail.setEmailAddress(email.getAddress());
				apiEmails.add(apiEmail);
			}
			apiContact.setEmailAddresses(apiEmails);
		}

		return apiContact;
	}

	/**
	 * Lists every field, including the name and the child collections through their own toString.
	 */
	@Override
	public String toString() {
		return "Contact{" + "id=" + id + ", contactId=" + contactId
				+ ", isContactToDelete=" + isContactToDelete + ", iBardId="
				+ iBardId + ", photoBlob='" + photoBlob + '\'' + ", name="
				+ name + ", notes=" + notes + ", emails=" + emails
				+ ", phones=" + phones + ", addresses=" + addresses
				+ ", events=" + events + ", ims=" + ims + ", nickNames="
				+ nickNames + ", organisations=" + organisations
				+ ", relations=" + relations + ", sips=" + sips + ", websites="
				+ websites + '}';
	}
}

/*
 * Holds a product option id and an expiration date as a filter that can be passed between Android
 * components as a Parcelable. writeToParcel writes the id and then the date as milliseconds. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order, so both methods
 * must change together.
 */
package com.talronor.apiclient2.models.model.partner;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PartnerClientFilter implements Parcelable {

    private String productOptionId;
    private Date expirationDate;

    public PartnerClientFilter() {
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getProductOptionId() {
        return productOptionId;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setProductOptionId(String productOptionId) {
        this.productOptionId = productOptionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "PartnerClientFilter{" +
                "productOptionId='" + productOptionId + '\'' +
                ", expirationDate=" + expirationDate +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productOptionId);
        // -1 marks a missing date, so a date at exactly -1 milliseconds also reads back as null.
        dest.writeLong(expirationDate != null ? expirationDate.getTime() : -1);
    }

    /**
     * Copies field references, so the copy shares the same Date object with the source, and
     * changing that Date through either object affects both.
     */
    public PartnerClientFilter(PartnerClientFilter partnerClientFilter) {
        this.productOptionId = partnerClientFilter.productOptionId;
        this.expirationDate = partnerClientFilter.expirationDate;
    }

    protected PartnerClientFilter(Parcel in) {
        this.productOptionId = in.readString();
        long tmpExpirationDate = in.readLong();
        this.expirationDate = tmpExpirationDate == -1 ? null : new Date(tmpExpirationDate);
    }

    public static final Parcelable.Creator<PartnerClientFilter> CREATOR = new Parcelable.Creator<PartnerClientFilter>() {
        @Override
        public PartnerClientFilter createFromParcel(Parcel source) {
            return new PartnerClientFilter(source);
        }

        @Override
        public PartnerClientFilter[] newArray(int size) {
            return new PartnerClientFilter[size];
        }
    };
}

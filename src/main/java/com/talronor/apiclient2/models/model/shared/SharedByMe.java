package com.talronor.apiclient2.models.model.shared;

import java.util.Date;

/**
 * Dates are held as Date here, unlike the String dates in RenriMexDetails.
 */
public class SharedByMe {
    private String userName;
    private String userHash;
    private Date shareDate;
    private Date expirationDate;
    private boolean writePrivilege;
}

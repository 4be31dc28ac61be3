/*
 * Concrete subclass adding no members; all behavior comes from
 * ExternalShareFromOurAppAbstractActivity.
 */
package com.talronor.ibard;

import com.talronor.ibard.sharefromibard.ExternalShareFromOurAppAbstractActivity;

public class ExternalFileSharingFromIbardActivity extends ExternalShareFromOurAppAbstractActivity {
}

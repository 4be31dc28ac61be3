/*
 * Concrete subclass adding no members; all behavior comes from
 * ExternalShareToOurAppAbstractActivity.
 */
package com.talronor.ibard;

import com.talronor.ibard.sharetoibard.ExternalShareToOurAppAbstractActivity;

public class ExternalFileSharingToIbardActivity extends ExternalShareToOurAppAbstractActivity {
}

/*
 * Abstract base that declares BrowserController and LiveDataProvider and adds no members of its
 * own.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me;

import app.files.browser.BrowserController;
import app.files.browser.LiveDataProvider;

public abstract class AbstractSharedForMeViewModel implements BrowserController, LiveDataProvider {
}

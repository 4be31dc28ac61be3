/*
 * Redraws the avatar row whenever the file's shared-user list changes. Entries without a user hash
 * are dropped, and the rest go to ShareAvatarBinder with the fragment's five avatar views and hint
 * text. It keeps the fragment to reach its binding and avatar loader, so it should only observe
 * while that view exists, which the view lifecycle owner used in onViewCreated ensures.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;

import app.files.ui.ShareAvatarBinder;

class SharedUsersObserver implements Observer<List<SharedFileUserInfo>> {

    final ShareInServiceFragment fragment;

    SharedUsersObserver(ShareInServiceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An entry counts as linked only when its user hash is set.
     */
    public static boolean isLinked(SharedFileUserInfo userInfo) {
        return userInfo.getUserHash() != null;
    }

    public void onSharedUsersChanged(List<SharedFileUserInfo> users) {
        List result = (List) users.stream().filter(new SharedUserFilter()).collect(Collectors.toList());
        ShareAvatarBinder.bindSharedForMeAvatars(fragment.mainNavigator, Arrays.asList(new ImageView[]{fragment.binding.secondAvatar, fragment.binding.thirdAvatar, fragment.binding.fourthAvatar, fragment.binding.fifthAvatar, fragment.binding.sixthAvatar}), fragment.binding.hintText, result);
    }

    @Override
    public void onChanged(List<SharedFileUserInfo> sharedFileUserInfos) {
        onSharedUsersChanged(sharedFileUserInfos);
    }
}

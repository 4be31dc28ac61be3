package app.usergroup;

import logging.Logger;
import api.ApiCallback;

import com.talronor.apiclient2.models.model.admin.UserGroupUser;
import okhttp3.ResponseBody;

/**
 * Removes the user's row once the delete task succeeds. On error the row stays and the error is
 * logged. Cancel leaves the list as it is.
 */
class RemoveUserCallback implements ApiCallback<ResponseBody> {
        final UserGroupAdapter adapter;
        final UserGroupUser user;

    RemoveUserCallback(UserGroupAdapter adapter2, UserGroupUser user2) {
            this.adapter = adapter2;
            this.user = user2;
        }

    public void onRemoved(ResponseBody response) {
            // List.remove drops the first element equal to user by equals.
            this.adapter.items.remove(this.user);
            this.adapter.notifyDataSetChanged();
        }

    @Override
    public void onError(Throwable t) {
            Logger.error(t);
        }

    @Override
    public void onCancel() {
        }

    @Override
    public void onSuccess(ResponseBody response) {
        onRemoved(response);
    }
}

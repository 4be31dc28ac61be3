/*
 * Starts two tasks. runSend wraps an address and a message in a DeviceRegistration for SendTask.
 * runSync builds a TokenRegistration from the Android id, the given msisdn and the application's
 * group id as text, then runs TokenRegistrationTask.
 */
package app.transfer2;

import android.content.Context;

import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;

import push.registration.DeviceRegistration;
import push.registration.TokenRegistration;
import v4.SendTask;
import v4.TokenRegistrationTask;

public abstract class TaskLauncher {

	public static void runSend(Context ctx, String address, String message) {
		DeviceRegistration params = new DeviceRegistration(ctx, address, message);
		new SendTask(ctx).execute(new DeviceRegistration[]{params});
	}

	public static void runSync( Context ctx, String msisdn ) {
		IBCApplication application = (IBCApplicationV6) IBCApplication.getInstance();
		TokenRegistration registration = new TokenRegistration(IBCApplication.getAndroidId(ctx), msisdn, String.valueOf(application.getGroupIdValue()));
		new TokenRegistrationTask(ctx).execute(new TokenRegistration[]{registration});
	}
	
}

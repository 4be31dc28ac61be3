/*
 * Appends timestamped lines to a log.txt file through one shared instance, created eagerly when
 * the class loads. The constructor picks the application's external cache directory when it can,
 * creates the file if it is absent and writes a start line. Each writeLog call returns without
 * writing unless the storage or media permissions checked through PermissionUtil are granted and
 * the file exists. So nothing is logged before those permissions are granted, or after file
 * creation failed.
 */
package device;

import android.Manifest;
import android.os.Build;

import com.talronor.v6.ibardcore.IBCApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
	File logFile;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

	static FileLogger instance = new FileLogger();


	private FileLogger(){

		// Fallback path, used when the application instance or its external cache directory is
		// null.
		String path = "sdcard/log.txt";
		if(IBCApplication.getInstance() != null && IBCApplication.getInstance().getExternalCacheDir() != null){
			path = IBCApplication.getInstance().getExternalCacheDir().getPath() + "/log.txt";
		}

		logFile = new File(path);
		if (!logFile.exists())
		{
			try
			{
				logFile.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		writeLog("New log started");
	}

	public static FileLogger getInstance(){
		return instance;
	}

	public void writeLog(String message){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			if(!PermissionUtil.hasPermission(Manifest.permission.READ_MEDIA_IMAGES) ||
					!PermissionUtil.hasPermission(Manifest.permission.READ_MEDIA_VIDEO) ||
					!PermissionUtil.hasPermission(Manifest.permission.READ_MEDIA_AUDIO) ||
					logFile == null ||
					!logFile.exists()) {
				if(IBCApplication.isDebugBuild()){
				}
				return;
			}
		} else{
			if(!PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
					logFile == null ||
					!logFile.exists()) {
				if(IBCApplication.isDebugBuild()){
				}
				return;
			}
		}

		try
		{
			// Opens in append mode and closes after each message, so earlier entries are kept and
			// no handle stays open between calls.
			BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
			buf.append(dateFormat.format(new Date()));
			buf.append(" ");
			buf.append(message);
			buf.newLine();
			buf.flush();
			buf.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}

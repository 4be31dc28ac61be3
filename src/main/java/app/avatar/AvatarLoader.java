/*
 * Fetches avatar bitmaps from the endpoint's avatar/{userHash}/{size} URL and keeps one copy on
 * disk at cacheDir/userHash/size/avatar-<Last-Modified>. When such a file exists, its stamp is
 * sent back as If-Modified-Since. A 200 replaces the file and decodes the body, a 304 decodes the
 * stored file, and any other status parses the error body as JSON. loadAvatar turns that JSON's
 * code into a typed exception, and wraps I/O and JSON failures as an ApiException with code -1.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.Endpoint;
import api.errors.ApiException;
import api.errors.ImageTooLargeException;
import api.errors.InternalServerException;
import api.errors.MissingArgumentException;
import api.errors.SessionExpiredException;
import api.errors.UnsupportedImageTypeException;
import api.errors.UserNotFoundException;
import app.model2.ImageInfo;

/**
 * Helper class for retrieving {@link Bitmap bitmaps} from avatar API endpoint.
 */
public abstract class AvatarLoader {

    /**
     * Only codes 2, 3, 15, 40, 413 and 500 throw; any other value, including the 0 that optInt
     * gives for a missing code, returns normally and loadAvatar goes on to return the ImageInfo's
     * bitmap.
     */
    private static void throwForErrorCode(int code) throws ImageTooLargeException, InternalServerException, MissingArgumentException, SessionExpiredException, UnsupportedImageTypeException, UserNotFoundException {
        if(code == 2){
            throw new MissingArgumentException(2);
        }else if(code == 3){
            throw new UserNotFoundException(3);
        }else if(code == 15){
            throw new SessionExpiredException(15);
        }else if(code == 40){
            throw new UnsupportedImageTypeException(40);
        }else if(code == 413){
            throw new ImageTooLargeException(413);
        }else if(code == 500){
            throw new InternalServerException(500);
        }
    }

    /**
     * Attempts to retrieve avatar for the user with given {@code userHash}
     * @param endpoint  endpoint to connect to.
     * @param userHash Desired user's userhash/tgt.
     * @param size Desired image size in pixels.
     * @param context    context whose cache dir holds the cached avatars.
     * @return Avatar {@link Bitmap}
     * @throws ApiException If an error was indicated by the api response body or the request failed.
     */
    public static Bitmap loadAvatar(Endpoint endpoint, String userHash, int size, Context context) throws ApiException {
        // The four-letter text "null" is refused along with a real null and the empty string.
        if(userHash == null || userHash.equals("") || userHash.equals("null")){
            throw new IllegalArgumentException("TGT parameter can't be null/empty!");
        }else if(size <= 0){
            throw new IllegalArgumentException("Size parameter can't be <= 0!");
        }else if(context == null){
            throw new IllegalArgumentException("Context paramater con't be null/empty!");
        }
        String apiUrl = Endpoint.toUrl(endpoint, true);
        // For example, userHash "ab12" and size 256 append "avatar/ab12/256" to the base URL from
        // Endpoint.toUrl.
        apiUrl += "avatar/" + userHash + "/" + String.valueOf(size);
        try {
            ImageInfo info = downloadAvatar(apiUrl, size, userHash, context);
            JSONObject json = info.getJson();
            if(json != null){
                // optInt yields 0 when "code" is absent or not numeric, and 0 matches no case in
                // throwForErrorCode.
                int code = json.optInt("code");
                AvatarLoader.throwForErrorCode(code);
            }
            return info.getBitmap();
        }catch (IOException | JSONException e){
            e.printStackTrace();
            throw new ApiException(e.getMessage(), -1);
        }
    }

    private static ImageInfo downloadAvatar(String url, int size, String userHash, Context context) throws IOException, JSONException {
        ImageInfo result = new ImageInfo();

        HttpURLConnection connection = null;

        try {
            // Besides finding the stored file, this creates the user and size folders when they
            // are missing.
            File avatar = findCachedAvatar(context, size, userHash);

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);

            if(avatar != null){
                // The part of the file name after "avatar-" is the server's Last-Modified value
                // saved at download time.
                connection.setRequestProperty("If-Modified-Since", avatar.getName().replaceAll("avatar-", ""));
            }

            connection.setRequestMethod("GET");
            // The platform HTTP cache is turned off, so the files under the cache dir are the only
            // cache.
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);
            connection.connect();

            int status = connection.getResponseCode();

            if(status == HttpURLConnection.HTTP_OK) { //200

                if (avatar != null) {
                    // The old file is removed first, so the size folder holds only the newest
                    // avatar- file for findCachedAvatar to pick.
                    avatar.delete();
                }

                String lastModified = connection.getHeaderField("Last-Modified");
                String cachePath = null;

                // A file is written only when both a cache dir and a Last-Modified header exist;
                // otherwise the body is decoded without saving.
                if (context.getCacheDir() != null && lastModified != null) {
                    String candidatePath = context.getCacheDir() + "/" + userHash + "/" + size + "/avatar-" + lastModified;
                    // The built path must resolve inside the cache dir, so a userHash or header
                    // value containing ".." cannot place the file elsewhere.
                    if (isWithinDirectory(context.getCacheDir(), new File(candidatePath))) {
                        cachePath = candidatePath;
                    }
                }

                if (cachePath != null) {
                    Bitmap image = BitmapFactory.decodeStream(connection.getInputStream());
                    // A body that fails to decode is not written to disk, but its null result is
                    // still stored in the ImageInfo.
                    if (image != null) {
                        saveBitmap(image, cachePath);
                    }
                    result.setBitmap(image);
                } else {
                    result.setBitmap(BitmapFactory.decodeStream(connection.getInputStream()));
                }

            } else if (status == HttpURLConnection.HTTP_NOT_MODIFIED) { //304

                // A 304 means the server accepted the sent stamp, so the stored file is decoded in
                // place of a body.
                result.setBitmap(BitmapFactory.decodeFile(avatar.getPath()));

            } else { //errors

                StringBuilder sb = new StringBuilder();
                String line;

                // The error lines are joined with no separators; a missing or empty body leaves
                // "", which new JSONObject rejects with JSONException.
                if(connection.getErrorStream() != null){
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getErrorStream()));

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                }

                JSONObject json = new JSONObject(sb.toString());
                // Only the nested "error" object is kept, and loadAvatar reads its "code".
                if(json.has("error")){
                    result.setJson(json.getJSONObject("error"));
                }
                connection.disconnect();
            }
        }finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Walks cacheDir/userHash/size and returns the first plain file whose name contains "avatar-",
     * or null when there is none or no cache dir exists.
     */
    private static File findCachedAvatar(Context context, int size, String userHash) {
        File avatar = null;
        File cacheDir = context.getCacheDir();

        if(cacheDir == null) return null;

        File matchedUserFolder = null;

        for(File folder : cacheDir.listFiles()){
            if(folder.isDirectory() && folder.getName().equals(userHash)){
                matchedUserFolder = folder;
                break;
            }
        }

        if(matchedUserFolder == null){
            // A new user folder is checked against the cache dir before mkdir; the size folder
            // needs no check because its name is the text of an int.
            matchedUserFolder = new File(cacheDir.getAbsolutePath() + "/" + userHash);
            if(!isWithinDirectory(cacheDir, matchedUserFolder)){
                return null;
            }
            matchedUserFolder.mkdir();
        }

        String sizeInLong = String.valueOf(size);
        File matchedSizeFolder = null;

        for(File size_folder : matchedUserFolder.listFiles()){
            if(size_folder.isDirectory() && size_folder.getName().equals(sizeInLong)){
                matchedSizeFolder = size_folder;
                break;
            }
        }

        if(matchedSizeFolder == null){
            matchedSizeFolder = new File(matchedUserFolder.getAbsolutePath() + "/" + sizeInLong);
            matchedSizeFolder.mkdir();
        }

        for(File f : matchedSizeFolder.listFiles()){
            if(f.isDirectory()){
                continue;
            }

            if(f.getName().contains("avatar-")){
                avatar = f;
                break;
            }
        }

        return avatar;
    }

    /**
     * Canonical paths resolve ".." and symlinks first; the added separator stops "/cache" from
     * matching "/cache2/x" as a prefix. An IOException counts as outside.
     */
    private static boolean isWithinDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as PNG to cachePath, returning false when any exception occurs; the stream
     * is closed in every case.
     */
    private static boolean saveBitmap(Bitmap bitmap, String cachePath) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cachePath);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}

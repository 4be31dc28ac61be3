/*
 * Plain mutable holder pairing a Bitmap with a JSONObject; both stay null until their setters are
 * called.
 */
package app.model2;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class ImageInfo {

    private Bitmap bitmap;
    private JSONObject json;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}

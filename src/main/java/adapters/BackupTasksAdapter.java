package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.talronor.apiclient2.models.model.FileTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a file's tags given either as names or as {id, name} objects; writes them as objects.
 */
public class BackupTasksAdapter extends TypeAdapter<List<FileTag>> {

    @Override
    public void write(JsonWriter out, List<FileTag> tags) throws IOException {
        if (tags == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (FileTag tag : tags) {
            out.beginObject().name("id").value(tag.getId()).name("name").value(tag.getName()).endObject();
        }
        out.endArray();
    }

    @Override
    public List<FileTag> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        List<FileTag> tags = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            if (in.peek() == JsonToken.STRING) {
                tags.add(new FileTag(in.nextString()));
                continue;
            }
            FileTag tag = new FileTag();
            in.beginObject();
            while (in.hasNext()) {
                String field = in.nextName();
                if (field.equals("id")) tag.setId(in.nextInt());
                else if (field.equals("name")) tag.setName(in.nextString());
                else in.skipValue();
            }
            in.endObject();
            tags.add(tag);
        }
        in.endArray();
        return tags;
    }
}

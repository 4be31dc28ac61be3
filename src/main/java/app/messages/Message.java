package app.messages;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One SMS or MMS as it is backed up: the provider row's id, the values postMessage sends and, for
 * an MMS, its parts (one column map each).
 */
public class Message {

    private int id;
    private boolean mms;
    private String text;
    private String address;
    private int type;
    private long date;
    private long conversationId;
    private HashMap<String, String> fields = new HashMap<>();
    private ArrayList<HashMap<String, String>> parts = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMms() {
        return mms;
    }

    public void setMms(boolean mms) {
        this.mms = mms;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    /** Every column of the provider row, as text. */
    public HashMap<String, String> getFields() {
        return fields;
    }

    public ArrayList<HashMap<String, String>> getParts() {
        return parts;
    }
}

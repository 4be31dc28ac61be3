/*
 * Persists three separate caches as Java-serialized HashMaps, Base64-encoded into one private
 * SharedPreferences file under three keys: connector, details and general. Each cache has a clear
 * method that drops its key, a load method that returns an empty map when nothing is stored, a
 * save method that overwrites the whole map, and a delete method that loads, removes one key and
 * saves again. Every method is synchronized on the single enum constant, so these
 * read-modify-write sequences do not interleave within one process. Writes use commit, so each
 * save blocks until the preferences are written.
 */
package com.talronor.comarchcloudconnector.SSOClient;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import common.model.PersistableBase;
import service.ServiceKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public enum SsoCacheStore {
    /**
     * The single constant gives one shared store per process and one monitor for all synchronized
     * methods.
     */
    INSTANCE,;

    /**
     * Removing the key, rather than saving an empty map, makes the next load fall back to a new
     * empty map.
     */
    protected synchronized void clearConnectorData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("cached_connector_addresses");
        editor.commit();
    }

    protected synchronized void clearDetailsData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("cached_details_addresses");
        editor.commit();
    }

    protected synchronized void clearGeneralData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("cached_general_addresses");
        editor.commit();
    }

    /**
     * If loading fails, the trace is printed and nothing is saved, leaving the stored map
     * unchanged; removal matches keys by equals and hashCode of the entry.
     */
    protected synchronized void deleteConnectorDataForConnectorService(PersistableBase connectorService, Context context) {
        try {
            HashMap<PersistableBase, Object> sharedPrefsMap = loadConnectorDataFromSharedPreferences(context);
            sharedPrefsMap.remove(connectorService);
            // The whole map is rewritten, so entries other than the removed one are kept as they
            // were loaded.
            saveConnectorData(sharedPrefsMap, context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected synchronized void deleteDetailsDataForService(ServiceKey serviceKey, Context context) {
        try {
            HashMap<ServiceKey, Object> sharedPrefsMap = loadDetailsDataFromSharedPreferences(context);
            sharedPrefsMap.remove(serviceKey);
            saveDetailsData(sharedPrefsMap, context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected synchronized void deleteGeneralDataForService(ServiceKey serviceKey, Context context) {
        try {
            HashMap<ServiceKey, Object> sharedPrefsMap = loadGeneralDataFromSharedPrefs(context);
            sharedPrefsMap.remove(serviceKey);
            saveGeneralData(sharedPrefsMap, context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is never null: an absent or cleared key yields a fresh empty map, otherwise the
     * stored map is rebuilt from its serialized form.
     */
    protected synchronized HashMap<PersistableBase, Object> loadConnectorDataFromSharedPreferences(Context context) throws IOException, ClassNotFoundException {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);

        String serializedObject = preferences.getString("cached_connector_addresses", "");
        HashMap<PersistableBase, Object> sharedPrefsMap;
        // An empty string is the default returned for an absent key, so it stands for "nothing
        // cached".
        if (serializedObject.equals("")) {
            sharedPrefsMap = new HashMap<>();
        } else {
            sharedPrefsMap = (HashMap<PersistableBase, Object>) deserialize(serializedObject);
        }
        return sharedPrefsMap;
    }

    protected synchronized HashMap<ServiceKey, Object> loadDetailsDataFromSharedPreferences(Context context) throws IOException, ClassNotFoundException {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);

        String serializedObject = preferences.getString("cached_details_addresses", "");
        HashMap<ServiceKey, Object> sharedPrefsMap;
        if (serializedObject.equals("")) {
            sharedPrefsMap = new HashMap<>();
        } else {
            sharedPrefsMap = (HashMap<ServiceKey, Object>) deserialize(serializedObject);
        }
        return sharedPrefsMap;
    }

    protected synchronized HashMap<ServiceKey, Object> loadGeneralDataFromSharedPrefs(Context context) throws IOException, ClassNotFoundException {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);

        String serializedObject = preferences.getString("cached_general_addresses", "");
        HashMap<ServiceKey, Object> sharedPrefsMap;
        if (serializedObject.equals("")) {
            sharedPrefsMap = new HashMap<>();
        } else {
            sharedPrefsMap = (HashMap<ServiceKey, Object>) deserialize(serializedObject);
        }
        return sharedPrefsMap;
    }

    /**
     * Replaces everything under the key; keys and values must be serializable, otherwise
     * writeObject throws NotSerializableException, which is an IOException, and nothing is stored.
     */
    protected synchronized void saveConnectorData(HashMap<PersistableBase, Object> data, Context context) throws IOException {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cached_connector_addresses", serialize(data));
        editor.commit();
    }

    protected synchronized void saveDetailsData(HashMap<ServiceKey, Object> data, Context context) throws IOException {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cached_details_addresses", serialize(data));
        editor.commit();
    }

    protected synchronized void saveGeneralData(HashMap<ServiceKey, Object> data, Context context) throws IOException {
        SharedPreferences preferences = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cached_general_addresses", serialize(data));
        editor.commit();
    }

    /**
     * Writes the object graph with ObjectOutputStream and Base64-encodes the bytes; DEFAULT mode
     * inserts line breaks, which deserialize accepts since it decodes with the same flag.
     */
    private static String serialize(Serializable o) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        oos.close();
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Reverses serialize; a class missing at read time raises ClassNotFoundException, which load
     * methods pass on to their callers.
     */
    private static Object deserialize(String s) throws IOException, ClassNotFoundException {
        byte[] data = Base64.decode(s, Base64.DEFAULT);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        Object o = ois.readObject();
        ois.close();
        return o;
    }
}

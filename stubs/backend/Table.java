package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see Backend): one list of the backend, e.g. the houses, answered as
 * {"usersh":[...]}. Records are keyed by id and hold exactly the fields named at construction
 * (the keys that the app's readers read). A form sets the fields it names; a Base64 form field
 * photoN (or photo) with photoNameN is stored as a photo under key/dirName/photoNameN.jpg (in
 * place of the photo that nameOldN names, if any) and the record's photoN becomes its URL.
 */
final class Table {

    /** Fields that the readers parse as numbers: they start as "0", the others as "". */
    private static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("id", "iduser", "lat", "lng", "space",
            "price", "counteye", "permission", "rooms", "wc", "floors", "apartments", "count", "countPub"));

    private final String key;
    private final List<String> fields;
    private final Map<String, byte[]> photos;
    private final TreeMap<Integer, Map<String, String>> records = new TreeMap<>();
    private int lastId;

    Table(String key, String fields, Map<String, byte[]> photos) {
        this.key = key;
        this.fields = Arrays.asList(fields.trim().split("\\s+"));
        this.photos = photos;
    }

    /** Adds a record with the next id, its fields set from the form. */
    int insert(Map<String, String> form, String host) {
        int id = ++lastId;
        Map<String, String> record = new LinkedHashMap<>();
        for (String field : fields) record.put(field, NUMBERS.contains(field) ? "0" : "");
        record.put("id", Integer.toString(id));
        records.put(id, record);
        set(record, form, host);
        return id;
    }

    /** Sets the fields that the form names on the record of the form's id; false if there is none. */
    boolean update(Map<String, String> form, String host) {
        Map<String, String> record = record(form.get("id"));
        if (record == null) return false;
        set(record, form, host);
        return true;
    }

    /** Deletes the record of the form's id and its photos; false if there is none. */
    boolean remove(Map<String, String> form) {
        Map<String, String> record = record(form.get("id"));
        if (record == null) return false;
        records.values().remove(record);
        for (String field : fields) {
            if (isPhoto(field)) photos.remove(path(record, record.get("photoName" + field.substring(5))));
        }
        return true;
    }

    /** The answer of the list endpoint: {"key":[record, ...]} in id order. */
    String list() {
        JsonArray array = new JsonArray();
        for (Map<String, String> record : records.values()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, String> field : record.entrySet()) object.addProperty(field.getKey(), field.getValue());
            array.add(object);
        }
        JsonObject answer = new JsonObject();
        answer.add(key, array);
        return answer.toString();
    }

    private Map<String, String> record(String id) {
        try {
            return records.get(Integer.valueOf(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void set(Map<String, String> record, Map<String, String> form, String host) {
        for (String field : fields) {
            if (!field.equals("id") && !isPhoto(field) && form.containsKey(field)) record.put(field, form.get(field));
        }
        for (String field : fields) {
            if (!isPhoto(field)) continue;
            String suffix = field.substring(5);
            String name = form.get("photoName" + suffix);
            if (form.get(field) == null || name == null) continue;
            String old = form.get("nameOld" + suffix);
            if (old != null && !old.equals(name)) photos.remove(path(record, old));
            photos.put(path(record, name), Base64.getMimeDecoder().decode(form.get(field)));
            record.put(field, "http://" + host + "/photos/" + path(record, name));
            record.put("photoName" + suffix, name);
        }
    }

    private static boolean isPhoto(String field) {
        return field.matches("photo\\d*");
    }

    /** Where a photo of the record is kept and served, below /photos/. */
    private String path(Map<String, String> record, String name) {
        String dir = record.get("dirName");
        return key + "/" + (dir == null || dir.isEmpty() ? "" : dir + "/") + name + ".jpg";
    }
}

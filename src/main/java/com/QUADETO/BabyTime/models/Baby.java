/*
 * Converts a baby's name and birth date to and from JSON with a default Gson instance, and works
 * out the baby's age in whole days. serialize and deserialize are static and build a new Gson on
 * each call; deserialize reads back the fields that serialize writes, so the two must agree on
 * field names. isEmpty reports whether either field is missing, which matters because
 * getDaysNumberFromBirth reads birthdate without a null check.
 */
package com.QUADETO.BabyTime.models;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.Date;

public class Baby {
    /**
     * Gson reads and writes these fields by name, so renaming one changes the JSON key that
     * serialize writes and deserialize expects.
     */
    private String name;
    private Date birthdate;

    /**
     * Gson can create instances through this no-argument constructor before filling the fields
     * from JSON.
     */
    public Baby() {

    }

    public Baby(String name, Date birthdate) {
        this.name = name;
        this.birthdate = birthdate;
    }

    /**
     * Returns null for null input and for JSON that reads as null; otherwise reads one Baby and
     * then peeks past it, so any text after the first value makes the call throw instead of being
     * ignored.
     */
    public static Baby deserialize(String string) {
        Gson gson = new Gson();
        Object object;
        if (string == null) {
            object = null;
        } else {
            StringReader stringReader = new StringReader(string);
            JsonReader reader = new JsonReader(stringReader);
            object = gson.fromJson(reader, Baby.class);
            if (object != null) {
                // The whole string must be a single JSON document
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // wrap leaves non-primitive classes unchanged, so this is a checked cast to Baby that lets
        // null through.
        return Primitives.wrap(Baby.class).cast(object);
    }

    /**
     * Null becomes the JSON literal null; otherwise the adapter for the runtime class is used, so
     * a subclass's own fields are written too.
     */
    public static String serialize(Baby baby) {
        Gson gson = new Gson();
        String json;
        if (baby == null) {
            JsonNull element = JsonNull.INSTANCE;
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter writer = gson.newJsonWriter(stringWriter);
                boolean oldLenient = writer.isLenient();
                writer.setLenient(true);
                boolean oldHtmlSafe = writer.isHtmlSafe();
                writer.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = writer.getSerializeNulls();
                writer.setSerializeNulls(gson.serializeNulls());
                try {
                    Streams.write(element, writer);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    writer.setLenient(oldLenient);
                    writer.setHtmlSafe(oldHtmlSafe);
                    writer.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            json = stringWriter.toString();
        } else {
            Class babyClass = baby.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter writer = gson.newJsonWriter(stringWriter);
                TypeAdapter adapter = gson.getAdapter(TypeToken.get((Type) babyClass));
                // The writer takes Gson's HTML-escaping and null settings for this one write, and
                // all three flags are put back in finally; with a default Gson, fields that are
                // null are left out of the output.
                boolean oldLenient = writer.isLenient();
                writer.setLenient(true);
                boolean oldHtmlSafe = writer.isHtmlSafe();
                writer.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = writer.getSerializeNulls();
                writer.setSerializeNulls(gson.serializeNulls());
                try {
                    adapter.write(writer, baby);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    writer.setLenient(oldLenient);
                    writer.setHtmlSafe(oldHtmlSafe);
                    writer.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = stringWriter.toString();
        }
        return json;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    /**
     * Divides both epoch-millisecond times by 86,400,000 in whole-number steps, so the result
     * counts UTC day boundaries crossed rather than full 24-hour spans: a birth at 23:00 UTC
     * checked at 01:00 UTC the next day gives 1. Throws NullPointerException when birthdate is
     * null.
     */
    public int getDaysNumberFromBirth() {
        Date currentDate = new Date();
        long currentDays = currentDate.getTime() / 1000 / 60 / 60 / 24;
        long birthdayDays = birthdate.getTime() / 1000 / 60 / 60 / 24;
        int dayNumber = (int)(currentDays - birthdayDays);

        return dayNumber;
    }

    public String getName() {
        return name;
    }

    public boolean isEmpty() {
        return name == null || birthdate == null;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Maps each row of the Tag table to an object through ORMLite annotations, exposing its
 * database-generated ID and its name for reading only.
 */
package com.QUADETO.BabyTime.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for the Tag table.
 */
@DatabaseTable(tableName = "Tag")
public class Tag {

    @DatabaseField(generatedId = true, columnName = "ID")
    int id;

    @DatabaseField(columnName = "Name")
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * ORMLite needs a no-argument constructor to create an object for each row before it fills the
     * annotated fields.
     */
    Tag() {
    }
}

/*
 * The type of a document's field, known by its name.
 */
package com.cyvaren.kmc.klo.logistics.data;

public class FieldType {
    private final String name;

    public FieldType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

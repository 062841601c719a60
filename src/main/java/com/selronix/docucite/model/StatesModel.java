/*
 * Holds one state row, which the constructor sets once: its id, country id, abbreviation, name and
 * timezone. Only the abbreviation and the name can be read back, through the two getters.
 */
package com.selronix.docucite.model;

import java.io.Serializable;

/**
 * One state of a country, as the states lookup returns it.
 */
public class StatesModel implements Serializable {

    private int id;
    private int countryId;
    private String abbreviation;
    private String name;
    private String timezone;

    public StatesModel(int id, int countryId, String abbreviation, String name, String timezone) {
        this.id = id;
        this.countryId = countryId;
        this.abbreviation = abbreviation;
        this.name = name;
        this.timezone = timezone;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getName() {
        return name;
    }
}

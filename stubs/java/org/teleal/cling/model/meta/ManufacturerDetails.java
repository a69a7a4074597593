/* Stand-in for Cling's ManufacturerDetails (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.model.meta;

public class ManufacturerDetails {
    private final String manufacturer;

    public ManufacturerDetails(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}

/* Stand-in for Cling's DeviceDetails (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.model.meta;

import java.net.URI;

public class DeviceDetails {
    private final String friendlyName;
    private final ManufacturerDetails manufacturerDetails;
    private final ModelDetails modelDetails;
    private final String serialNumber;
    private final URI presentationURI;

    public DeviceDetails(String friendlyName, ManufacturerDetails manufacturerDetails, ModelDetails modelDetails,
                         String serialNumber, URI presentationURI) {
        this.friendlyName = friendlyName;
        this.manufacturerDetails = manufacturerDetails;
        this.modelDetails = modelDetails;
        this.serialNumber = serialNumber;
        this.presentationURI = presentationURI;
    }

    public DeviceDetails(String friendlyName) {
        this(friendlyName, new ManufacturerDetails(null), new ModelDetails(null), null, null);
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public ManufacturerDetails getManufacturerDetails() {
        return manufacturerDetails;
    }

    public ModelDetails getModelDetails() {
        return modelDetails;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public URI getPresentationURI() {
        return presentationURI;
    }
}

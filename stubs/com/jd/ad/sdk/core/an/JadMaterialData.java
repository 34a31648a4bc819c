// Stand-in for the JD ad SDK's native ad material (outside code): what the ad says and shows, as the run or test hands it in.
package com.jd.ad.sdk.core.an;

import java.util.List;

public class JadMaterialData {
    private final String title;
    private final String description;
    private final List<String> images;
    private final String resource;

    public JadMaterialData(String title, String description, List<String> images, String resource) {
        this.title = title;
        this.description = description;
        this.images = images;
        this.resource = resource;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdDescription() {
        return description;
    }

    public List<String> getAdImages() {
        return images;
    }

    public String getAdResource() {
        return resource;
    }
}

/*
 * Mutable holder for one device settings entry. Title, subtitle and count come from setters or the
 * three-argument constructor. Label defaults to "", enabled to false and index to 0.
 */
package settings;

public class DeviceSetting {
    private String title;
    private String label = "";
    private String subtitle;
    private boolean enabled = false;
    private int count;
    private int index = 0;

    public DeviceSetting() {

    }

    public String getTitle(){
        return title;
    }
    public String getSubtitle(){
        return subtitle;
    }
    public int getCount(){
        return count;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public void setLabel(String label){
        this.label = label;
    }
    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }
    public void setCount(int count){
        this.count = count;
    }

    /**
     * Sets title, count and subtitle, while label, enabled and index keep their defaults.
     */
    public DeviceSetting(String title, int count, String subtitle) {
        super();
        this.title = title;
        this.count = count;
        this.subtitle = subtitle;
    }
}

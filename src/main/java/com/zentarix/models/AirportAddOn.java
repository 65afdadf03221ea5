/*
 * An add-on offered at an airport, extending AddOn with a name, price, quantity bounds, vehicle
 * class, maximum price, image URL, description, a Group and an icon resource id. Gson fills most
 * fields from snake_case keys, while getters expose them and only name and iconResId have setters.
 * The only constructor here copies another add-on, carrying over the inherited id and quantity as
 * well.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class AirportAddOn extends AddOn {
    @SerializedName("name")
    protected String name;

    @SerializedName("price")
    protected float price;

    /**
     * Quantity bounds as received; nothing in this class checks a quantity against them.
     */
    @SerializedName("min_quantity")
    protected int minQuantity;

    @SerializedName("max_quantity")
    protected int maxQuantity;

    @SerializedName("vehicle_class")
    protected String vehicleClass;

    @SerializedName("max_price")
    protected float maxPrice;

    @SerializedName("image_url")
    protected String imageUrl;

    /**
     * No SerializedName, so Gson matches this field by its own name unless the Gson instance uses
     * another naming policy.
     */
    protected String description;


    @SerializedName("group")
    protected Group group;

    /**
     * No JSON key is given; setIconResId is the way to assign it.
     */
    protected int iconResId;


    /**
     * Copy constructor.
     */
    public AirportAddOn(AirportAddOn other) {
        // id and quantity are inherited fields, filled from the other add-on's AddOn getters; a
        // null argument throws NullPointerException at the first getter.
        this.id = other.getId();
        this.quantity = other.getQuantity();
        this.name = other.getName();
        this.price = other.getPrice();
        this.minQuantity = other.getMinQuantity();
        this.maxQuantity = other.getMaxQuantity();
        this.vehicleClass = other.getVehicleClass();
        this.maxPrice = other.getMaxPrice();
        this.imageUrl = other.getImageUrl();
        this.description = other.getDescription();
        // The Group is shared, not copied: both add-ons point at the same Group object.
        this.group = other.getGroup();
        this.iconResId = other.getIconResId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Group getGroup() {
        return group;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * An inner, non-static class, so each Group is tied to an enclosing AirportAddOn.
     */
    public class Group {
        @SerializedName("id")
        protected long id;

        @SerializedName("name")
        protected String name;

        @SerializedName("display_name")
        protected String displayName;

        @SerializedName("description")
        protected String description;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {
            return "Group{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    /**
     * Leaves out description, iconResId and the inherited id and quantity.
     */
    @Override
    public String toString() {
        return "AirportAddOn{" +
                "name='" + name + '\'' +
                ", price=" + price +
                ", minQuantity=" + minQuantity +
                ", maxQuantity=" + maxQuantity +
                ", vehicleClass='" + vehicleClass + '\'' +
                ", maxPrice=" + maxPrice +
                ", imageUrl='" + imageUrl + '\'' +
                ", group=" + group +
                '}';
    }

    public String getDescription() {
        return description;
    }
}

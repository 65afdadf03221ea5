/*
 * Models an airport pickup record read from JSON through Gson's SerializedName key mappings:
 * pickup name, instructions, door and image URL, plus lists of options, terminals, drivers and
 * steps. It extends Airport, so these fields sit alongside the inherited ones. The nested classes
 * describe the list elements, and PickupStep in turn nests Option, so each step carries its own
 * key and boolean options. Getters hand back the stored references directly, and each toString
 * concatenates fields, printing "null" for absent ones.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AirportPickup extends Airport {
    @SerializedName("pickup_name")
    protected String pickupName;

    @SerializedName("pickup_instructions")
    protected String pickupInstructions;

    @SerializedName("pickup_door")
    protected String pickupDoor;

    @SerializedName("pickup_image_url")
    protected String pickupImageUrl;

    @SerializedName("pickup_options")
    protected ArrayList<PickupOption> pickupOptions;

    @SerializedName("pickup_terminals")
    protected ArrayList<PickupTerminal> pickupTerminals;

    @SerializedName("drivers")
    protected ArrayList<Driver> drivers;

    @SerializedName("pickup_steps")
    protected ArrayList<PickupStep> pickupSteps;

    public String getPickupName() {
        return pickupName;
    }

    public String getPickupInstructions() {
        return pickupInstructions;
    }

    public String getPickupDoor() {
        return pickupDoor;
    }

    public String getPickupImageUrl() {
        return pickupImageUrl;
    }

    public ArrayList<PickupOption> getPickupOptions() {
        return pickupOptions;
    }

    public ArrayList<PickupTerminal> getPickupTerminals() {
        return pickupTerminals;
    }

    /**
     * Returns the list object this instance holds, not a copy, so changes made through it change
     * this pickup; if the JSON had no drivers key, Gson leaves the field null.
     */
    public ArrayList<Driver> getDrivers() {
        return drivers;
    }

    public ArrayList<PickupStep> getPickupSteps() {
        return pickupSteps;
    }

    @Override
    public String toString() {
        // Each list prints through ArrayList.toString, which calls every element's own toString,
        // so the nested classes appear in full; fields inherited from Airport are not included.
        return "AirportPickup{" +
                "pickupName='" + pickupName + '\'' +
                ", pickupInstructions='" + pickupInstructions + '\'' +
                ", pickupDoor='" + pickupDoor + '\'' +
                ", pickupImageUrl='" + pickupImageUrl + '\'' +
                ", pickupOptions=" + pickupOptions +
                ", pickupTerminals=" + pickupTerminals +
                ", drivers=" + drivers +
                ", pickupSteps=" + pickupSteps +
                '}';
    }

    /**
     * This is a non-static inner class, so every PickupStep instance belongs to an enclosing
     * AirportPickup instance.
     */
    public class PickupStep {
        @SerializedName("id")
        protected long id;

        @SerializedName("name")
        protected String name;

        /**
         * The step's position comes from the step_number key, independent of where the step sits
         * in the pickupSteps list.
         */
        @SerializedName("step_number")
        protected int stepNumber;

        @SerializedName("options")
        protected ArrayList<Option> options;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStepNumber() {
            return stepNumber;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        @Override
        public String toString() {
            return "PickupStep{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", stepNumber=" + stepNumber +
                    ", options=" + options +
                    '}';
        }

        /**
         * Pairs a string key with a boolean flag; nested inside PickupStep, so each option
         * instance belongs to one step.
         */
        public class Option {
            @SerializedName("id")
            protected long id;

            @SerializedName("key")
            protected String key;

            @SerializedName("value")
            protected boolean value;

            public long getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public boolean isValue() {
                return value;
            }

            @Override
            public String toString() {
                return "Option{" +
                        "id=" + id +
                        ", key='" + key + '\'' +
                        ", value=" + value +
                        '}';
            }
        }
    }

    public class Driver {
        /**
         * This field has no SerializedName, so Gson falls back to the field name and still reads
         * the JSON key id, like the annotated id fields elsewhere.
         */
        protected long id;

        @SerializedName("driver_states")
        protected String driverStates;

        @SerializedName("phone_number")
        protected String phoneNumber;

        public long getId() {
            return id;
        }

        public String getDriverStates() {
            return driverStates;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public String toString() {
            return "Driver{" +
                    "id=" + id +
                    ", driverStates='" + driverStates + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    '}';
        }
    }

    /**
     * A terminal carries its own instructions, door and image, separate from the top-level pickup
     * fields of the same kind, plus the airlines served there.
     */
    public class PickupTerminal {
        @SerializedName("id")
        protected long id;

        @SerializedName("name")
        protected String name;

        @SerializedName("image_url")
        protected String imageUrl;

        @SerializedName("instructions")
        protected String instructions;

        @SerializedName("pickup_door")
        protected String pickupDoor;

        @SerializedName("airlines")
        protected ArrayList<Airline> airlines;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getPickupDoor() {
            return pickupDoor;
        }

        public ArrayList<Airline> getAirlines() {
            return airlines;
        }

        @Override
        public String toString() {
            return "PickupTerminal{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", instructions='" + instructions + '\'' +
                    ", pickupDoor='" + pickupDoor + '\'' +
                    ", airlines=" + airlines +
                    '}';
        }
    }
}

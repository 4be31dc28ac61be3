/*
 * Payload of the devices endpoint, wrapping a list of IbardDevice entries.
 */
package com.talronor.apiclient.models;

import java.util.ArrayList;

public class Devices {
    private ArrayList<IbardDevice> devices;
}

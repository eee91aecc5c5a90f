/*
 * One private space entry, pairing a file name with its position.
 */
package com.jaldenor.model;

import java.io.Serializable;

/**
 * setting private space
 */
public class PrivateSpaceItem implements Serializable{

    public int position;
    public String name;
}

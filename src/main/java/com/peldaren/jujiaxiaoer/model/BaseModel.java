package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Declares no fields, so its instances carry no data of their own.
 */
public class BaseModel implements Serializable {
}

/*
 * Holds a response made of a message, a status code and an Obj carrying privContent; the constants
 * name code values 0, 200 and 1.
 */
package com.galnera.phone.show.entity;

public class PolicyModel {
    public String msg;
    public int code;
    public Obj obj;

    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;


    public static class Obj {

        public String privContent;

    }


}

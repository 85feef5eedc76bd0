/*
 * Empty public class with no fields or methods.
 */
package com.galnera.phone.show;

public class DataBindingTriggerClass {

}

/*
 * Holds a single mutable url string, which is empty when no value is passed.
 */
package com.galnera.phone.show.entity

class BizhiInfo(var url: String = "")

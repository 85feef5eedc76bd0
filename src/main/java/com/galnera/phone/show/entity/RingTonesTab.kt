/*
 * Pairs a required title with a tag that defaults to empty.
 */
package com.galnera.phone.show.entity

class RingTonesTab(var title: String, var tag: String = "")

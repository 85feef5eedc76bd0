package com.galnera.phone.show.entity;

/**
 * One ringtone row of data.db: title, cover image, type and the audio URL in path.
 */
public class AudioModel extends DataModel {
}

// Stand-in for MP3RadioStreamPlayer's stream error (what went wrong with the stream).
package com.piterwilson.audio;

public enum MP3RadioStreamError {
    NoUrl
}

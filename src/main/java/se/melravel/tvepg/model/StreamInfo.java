/*
 * Wraps the streams object of a JSON reply and ignores every other key.
 */
package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StreamInfo {

    @JsonProperty("streams")
    private Stream streams;
    
    public Stream getStreams() {
    	return streams;
    }
    
    public void setStreams(Stream streams) {
    	this.streams = streams;
    }
}

/*
 * Stand-in for the remote log service's client library (not the real library, which no registry
 * here serves): one log entry, with a level, a name and string data.
 */
package logging;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogEntry {
    private LogConfig.LogLevel level = LogConfig.LogLevel.INFO;
    private String name;
    private final Map<String, String> data = new LinkedHashMap<>();

    public void setLevel(LogConfig.LogLevel level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String key, String value) {
        data.put(key, value);
    }

    @Override
    public String toString() {
        return level + " " + name + " " + data;
    }
}

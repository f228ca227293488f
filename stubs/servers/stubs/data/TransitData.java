package stubs.data;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the transit operators' own data behind the outside servers: the stops and lines of
 * stubs/data/madrid.json (read relative to the project root), shared by every stand-in server.
 */
public class TransitData {

    public static final String FILE = "stubs/data/madrid.json";

    private static TransitData instance;

    public List<Stop> stops;
    public List<Line> lines;

    public static class Stop {
        public String code, shortCode, name, address;
        public int mode;
        public double lat, lon;
    }

    /**
     * stops holds stop codes in itinerary order. frequency is minutes between passes.
     */
    public static class Line {
        public String code, shortDescription, description;
        public int mode, frequency;
        public List<String> stops;
    }

    public static synchronized TransitData get() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(new FileInputStream(FILE), "UTF-8")) {
                instance = new Gson().fromJson(reader, TransitData.class);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + FILE, e);
            }
        }
        return instance;
    }

    public Stop stop(String code) {
        for (Stop stop : stops) {
            if (stop.code.equals(code)) {
                return stop;
            }
        }
        return null;
    }

    public Line line(String code) {
        for (Line line : lines) {
            if (line.code.equals(code)) {
                return line;
            }
        }
        return null;
    }

    public List<Line> linesOf(String stopCode) {
        List<Line> result = new ArrayList<>();
        for (Line line : lines) {
            if (line.stops.contains(stopCode)) {
                result.add(line);
            }
        }
        return result;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Minutes until the next count passes at the stop. Direction 1 runs from the first stop of the
     * itinerary to the last, direction 2 back. A vehicle leaves the starting end every frequency
     * minutes (counted from the epoch, direction 2 half a frequency later) and takes 2 minutes
     * from one stop to the next. Empty when the stop is not on the line.
     */
    public List<Integer> nextMinutes(Line line, String stopCode, int direction, int count, long nowMillis) {
        List<Integer> result = new ArrayList<>();
        int index = line.stops.indexOf(stopCode);
        if (index < 0) {
            return result;
        }
        int travelled = direction == 1 ? index : line.stops.size() - 1 - index;
        long nowMinute = nowMillis / 60000;
        int offset = travelled * 2 + (direction == 1 ? 0 : line.frequency / 2);
        int first = (int) Math.floorMod(offset - nowMinute, (long) line.frequency);
        for (int i = 0; i < count; i++) {
            result.add(first + i * line.frequency);
        }
        return result;
    }
}

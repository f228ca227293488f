/*
 * Custom Gson deserializer that builds a StopFromXY from a JSON object by copying only its
 * latitude and longitude as doubles. It must be registered with a GsonBuilder to replace the
 * reflective mapping, and while registered the stop list of the result is never populated.
 */
package com.torlevan.madrid.bus.tiemporeal.legacy.model.emt;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StopFromXYDeserializer implements JsonDeserializer<StopFromXY> {
    @Override
    public StopFromXY deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        StopFromXY stopFromXY = new StopFromXY();
        // getAsJsonObject throws IllegalStateException when the element is not an object, for
        // example when the body is an array.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement lat         = jsonObject.get("latitude");
        JsonElement lon         = jsonObject.get("longitude");
        // A missing "latitude" key makes get return null and this line throw NullPointerException;
        // a JSON null gives JsonNull, whose getAsDouble throws UnsupportedOperationException. A
        // numeric string such as "40.4" is still parsed.
        stopFromXY.latitude     = lat.getAsDouble();
        stopFromXY.longitude    = lon.getAsDouble();

        // The stops are walked but not mapped; stopFromXY.stop stays null
        if (jsonObject.has("stop")) {
            JsonElement jsonStops = jsonObject.get("stop");
            // getAsJsonArray throws IllegalStateException if "stop" holds a single object instead
            // of an array.
            JsonArray stopsArray = jsonStops.getAsJsonArray();
            for (int i = 0; i < stopsArray.size(); i++) {
                JsonObject jsonStop = stopsArray.get(i).getAsJsonObject();
            }
        }
        return stopFromXY;
    }
}

/*
 * Declares a request contract in the shape of a Kotlin suspend function: execute takes a string
 * map, a JSONObject callback, a String callback and the caller's Continuation, and returns Object.
 */
package api.bridge;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public interface ApiClient {
    Object execute(Map<String, String> map,
                   Function2<? super JSONObject, ? super Continuation<? super Unit>, ? extends Object> onJson,
                   Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> onText,
                   Continuation<? super Unit> continuation);
}

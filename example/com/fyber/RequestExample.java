// The example: the library's caller builds an ad request and fills mediation params. Start it with the README's command.
package com.fyber;

import com.fyber.mediation.b.a;
import com.fyber.requesters.a.c;

import java.util.Collections;

import org.junit.Test;

public class RequestExample {

    @Test
    public void run() {
        // The configuration is process-wide; the hook set here runs when e() builds the request,
        // and it prints "main menu", the value given to b().
        Fyber.getConfigs().a("user_id", "player 42")
                .a((requester, request) -> System.out.println("Hook ran for ad space " + requester.a()));

        c request = new c().c("app-1").b("main menu").a(true);
        request.a("level", "12").a(Collections.singletonMap("car", "red"));
        System.out.println("URL: " + request.e().b());
        System.out.println("Custom params: " + request.a("CUSTOM_PARAMS_KEY"));
        // user_id is not set on the request, so this read falls back to the configuration's
        // "player 42".
        System.out.println("user_id, from the configuration: " + request.a("user_id"));

        a params = new a();
        params.a("timeout", 30).a("test", true).a("network", "demo");
        System.out.println("Object params as strings: " + params.d());
        // The String "network" param is kept apart, so it shows here and not among the strings
        // above.
        System.out.println("String params: " + params.c());
    }
}

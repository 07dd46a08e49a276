/*
 * Stand-in for the Backendless server, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers the real SDK's Backendless.Data.of(table).find() (POST {url}/{appId}/{apiKey}/binary, AMF)
 * with a page of that table's rows, read at each call from a JSON file {"table": [{row}, ...]}.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import weborb.config.ORBConfig;
import weborb.message.Body;
import weborb.message.Header;
import weborb.message.Message;
import weborb.reader.MessageDataReader;
import weborb.types.IAdaptingType;
import weborb.util.io.Serializer;
import weborb.util.log.Log;
import weborb.v3types.AckMessage;
import weborb.v3types.ReqMessage;

public class BackendlessStandIn {

    public static final String ROWS = "stubs/backendless/congthuc.json";

    /** Starts it on a free port of 127.0.0.1, serving the tables of the given JSON file. */
    public static HttpServer start(final String rowsFile) throws IOException {
        ORBConfig.getORBConfig();
        Log.removeLogger("default");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                Message request = new MessageDataReader().readMessage(exchange.getRequestBody());
                Object data = ((Object[]) request.getRequestBodyData())[0];
                ReqMessage call = (ReqMessage) ((IAdaptingType) data).adapt(ReqMessage.class);
                if (!"find".equals(call.operation)) throw new UnsupportedOperationException(call.operation);
                Object[] args = (Object[]) ((Object[]) call.body.body)[0];
                String table = (String) ((IAdaptingType) args[0]).defaultAdapt();
                Map query = (Map) ((IAdaptingType) args[1]).adapt(HashMap.class);
                Map tables = (Map) Serializer.fromBytes(Files.readAllBytes(Paths.get(rowsFile)), 3, false);
                Object[] rows = tables.containsKey(table) ? (Object[]) tables.get(table) : new Object[0];
                int offset = Math.min((Integer) query.get("offset"), rows.length);
                Object[] page = Arrays.copyOfRange(rows, offset, Math.min(offset + (Integer) query.get("pageSize"), rows.length));
                System.out.println("backendless stand-in: find " + table + " -> " + page.length + " rows");

                AckMessage reply = new AckMessage(call.messageId, null, page, null);
                byte[] bytes = Serializer.toBytes(new Message(3, new Header[0], new Body[]{new Body("/1/onResult", null, -1, reply)}), 1);
                exchange.getResponseHeaders().set("Content-type", "application/x-amf");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}

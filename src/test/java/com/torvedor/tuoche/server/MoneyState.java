package com.torvedor.tuoche.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-side access to the in-process stub server's state: new users and finished orders for the
 * money and account tests, and what the server recorded (pay logs, batches, payments, advice).
 */
public final class MoneyState {

    private static int next = 0;

    private MoneyState() {
    }

    private static Api api() {
        return StubServer.running.api;
    }

    /** A new user (password 123456) with the given role and auth, plus extra fields as key, value. */
    public static synchronized String user(int role, int auth, String... fields) {
        Api api = api();
        synchronized (api) {
            next++;
            String id = String.valueOf(770000 + next);
            String phone = "1366" + String.format("%07d", next);
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("name", phone);
            u.addProperty("tel", phone);
            u.addProperty("pwd", "123456");
            u.addProperty("role", role);
            u.addProperty("auth", auth);
            u.addProperty("customerId", Api.FREE_CUSTOMER);
            u.addProperty("enabled", "1");
            u.addProperty("insDt", Api.now());
            for (int i = 0; i + 1 < fields.length; i += 2) {
                u.addProperty(fields[i], fields[i + 1]);
            }
            api.users.put(id, u);
            return phone;
        }
    }

    public static JsonObject userByPhone(String phone) {
        Api api = api();
        synchronized (api) {
            for (JsonObject u : api.users.values()) {
                if (phone.equals(Api.str(u, "name"))) {
                    return u;
                }
            }
            return null;
        }
    }

    /** An order of the customer, accepted by the driver (null: nobody) and in the given status. */
    public static synchronized String order(String customerPhone, String driverPhone, String status, String price) {
        Api api = api();
        synchronized (api) {
            next++;
            String id = String.valueOf(880000 + next);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("orderNo", "TCM" + id);
            o.addProperty("fmOrderNo", "TCM" + id);
            o.addProperty("orderType", "GOODS");
            o.addProperty("userId", Api.str(userByPhone(customerPhone), "id"));
            o.addProperty("customerId", Api.FREE_CUSTOMER);
            o.addProperty("insDt", Api.now());
            o.addProperty("beginTime", Api.now());
            o.addProperty("startCity", "杭州市");
            o.addProperty("startAddr", "文一西路1500号");
            o.addProperty("carPlate", "浙A" + id.substring(1));
            o.addProperty("helpType", "拖车牵引");
            o.addProperty("price", price);
            o.addProperty("completePrice", price);
            o.addProperty("payStatus", "0");
            o.addProperty("payPrice", "0");
            api.setStatus(o, status);
            if (driverPhone != null) {
                o.addProperty("acceptId", Api.str(userByPhone(driverPhone), "id"));
            }
            api.orders.put(id, o);
            return id;
        }
    }

    public static JsonObject order(String id) {
        Api api = api();
        synchronized (api) {
            return api.orders.get(id);
        }
    }

    /** Pay logs, settlement batches, payments or advices ("payLogs", "batches", "payments", "advices") of a user. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> records(String list, String phone) {
        Api api = api();
        String id = Api.str(userByPhone(phone), "id");
        synchronized (api) {
            try {
                java.lang.reflect.Field f = Api.class.getDeclaredField(list);
                f.setAccessible(true);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : (List<JsonObject>) f.get(api)) {
                    if (id.equals(Api.str(o, "userId"))) {
                        out.add(o);
                    }
                }
                return out;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Adds a record (e.g. a pay log) of the user to one of the server's lists, as the server would. */
    @SuppressWarnings("unchecked")
    public static JsonObject addRecord(String list, String phone, String... fields) {
        Api api = api();
        synchronized (api) {
            JsonObject o = new JsonObject();
            next++;
            o.addProperty("id", String.valueOf(990000 + next));
            o.addProperty("payNo", "LSM" + next);
            o.addProperty("userId", Api.str(userByPhone(phone), "id"));
            o.addProperty("insDt", Api.now());
            for (int i = 0; i + 1 < fields.length; i += 2) {
                o.addProperty(fields[i], fields[i + 1]);
            }
            o.addProperty("beginTime", Api.str(o, "insDt"));
            try {
                java.lang.reflect.Field f = Api.class.getDeclaredField(list);
                f.setAccessible(true);
                ((List<JsonObject>) f.get(api)).add(o);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return o;
        }
    }

    /** How many files the upload store (behind the UpYun stand-in) holds. */
    public static int uploadCount() {
        Api api = api();
        synchronized (api) {
            try {
                java.lang.reflect.Field f = Api.class.getDeclaredField("uploads");
                f.setAccessible(true);
                return ((java.util.Map<?, ?>) f.get(api)).size();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

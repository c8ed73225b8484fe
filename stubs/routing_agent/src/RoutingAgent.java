import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Stand-in for TravelSafely's routing agent, the TCP server whose host and port the sign-in answer names
 * (RoutingAgentUrl/RoutingAgentPort). It runs the signal plan of the intersection in its data file as the intersection's
 * controller does and, once a second, sends each phone its SPaT (19: phase and pedestrian states, the tenths of a second
 * to each one's next change, the controller's clock) and the PSM (32) / BSM (20) of the road users moving along their
 * paths, framed as the library's RaMessageListener reads them: 0x7E, the message and its CRC-16/CCITT (high byte first)
 * with 0x7D and 0x7E sent as 0x7D, b ^ 0x20, then 0x7E. It reads the phone's own position frames
 * (ServerFrameCodec.buildPacket/encodeFrame: PSM 32 of 26 bytes, or 27 with the mode, BSM 20 of 39; the checksum
 * follows unescaped), prints them, and streams to a phone only while its last position lies within the intersection's
 * range. The MAP of the intersection is not streamed: the phone fetches it from the TS stand-in's file API.
 * Args: data file. Env: TS_RA_PORT (default 8513). */
public class RoutingAgent {
    static final Properties data = new Properties();
    static final List<Phone> phones = new CopyOnWriteArrayList<>();
    static final long start = System.currentTimeMillis();
    static int count;

    public static void main(String[] args) throws Exception {
        try (FileReader r = new FileReader(args[0])) {
            data.load(r);
        }
        int port = Integer.parseInt(System.getenv().getOrDefault("TS_RA_PORT", "8513"));
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(RoutingAgent::tick, 0, 1, TimeUnit.SECONDS);
        System.out.println("Routing agent stand-in on 127.0.0.1:" + port);
        for (int n = 1; ; n++) {
            Phone phone = new Phone(server.accept(), n);
            phones.add(phone);
            new Thread(phone::read).start();
        }
    }

    /** One second of the intersection: its SPaT and its road users' messages to every phone within range. */
    static void tick() {
        long ms = System.currentTimeMillis() - start;
        count = (count + 1) % 256;
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frame(frames, spat(ms));
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith("user.")) frame(frames, roadUser(Integer.parseInt(key.substring(5)), data.getProperty(key).split(","), ms));
        }
        double[] at = {num("latitude"), num("longitude")};
        for (Phone phone : phones) {
            if (phone.position != null && metres(phone.position, at) <= num("range")) phone.send(frames.toByteArray());
        }
    }

    static byte[] spat(long ms) {
        ByteBuffer b = ByteBuffer.allocate(261).put((byte) 19).putInt((int) num("device"))
                .putInt((int) Math.round(num("latitude") * 1e7)).putInt((int) Math.round(num("longitude") * 1e7)).put((byte) count);
        String[] phases = data.getProperty("phases").split(",");
        int cycle = 0;
        for (String p : phases) for (String s : data.getProperty("phase." + p).split(",")) cycle += Integer.parseInt(s) * 1000;
        int offset = 0, running = 0, red = 0, yellow = 0, green = 0, dontWalk = 0, pedClear = 0, walks = 0;
        for (String p : phases) {
            int n = Integer.parseInt(p), bit = 1 << (n - 1);
            String[] t = data.getProperty("phase." + p).split(",");
            int g = Integer.parseInt(t[0]) * 1000, y = g + Integer.parseInt(t[1]) * 1000, walk = Integer.parseInt(data.getProperty("walk." + p)) * 1000;
            int end = y + Integer.parseInt(t[2]) * 1000;
            long local = Math.floorMod(ms - offset, cycle);
            long left = local < g ? g - local : local < y ? y - local : cycle - local;
            long pedLeft = local < walk ? walk - local : local < g ? g - local : cycle - local;
            if (local < g) green |= bit; else if (local < y) yellow |= bit; else red |= bit;
            if (local < walk) walks |= bit; else if (local < g) pedClear |= bit; else dontWalk |= bit;
            running |= bit;
            b.putShort(23 + 13 * (n - 1), (short) (left / 100)).putShort(27 + 13 * (n - 1), (short) (pedLeft / 100));
            offset += end;
        }
        b.putShort(14, (short) running).putShort(16, (short) running).put(21, (byte) phases.length)
                .putShort(230, (short) red).putShort(232, (short) yellow).putShort(234, (short) green)
                .putShort(236, (short) dontWalk).putShort(238, (short) pedClear).put(241, (byte) walks);
        long sec = ms / 1000;
        return b.put(256, (byte) (sec >> 16)).put(257, (byte) (sec >> 8)).put(258, (byte) sec).putShort(259, (short) (ms % 1000)).array();
    }

    /** A road user going to and fro along its path: PSM (pedestrian) or BSM in the layouts the library's SpatParser reads. */
    static byte[] roadUser(int id, String[] user, long ms) {
        double speed = Double.parseDouble(user[1]), length = 0;
        double[][] path = new double[user.length - 2][];
        for (int i = 0; i < path.length; i++) {
            String[] ll = user[i + 2].trim().split(" ");
            path[i] = new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
            if (i > 0) length += metres(path[i - 1], path[i]);
        }
        double s = speed * ms / 1000 % (2 * length);
        boolean back = s > length;
        s = back ? 2 * length - s : s;
        int i = 0;
        while (i < path.length - 2 && s > metres(path[i], path[i + 1])) s -= metres(path[i], path[i++ + 1]);
        double f = s / metres(path[i], path[i + 1]);
        double lat = path[i][0] + f * (path[i + 1][0] - path[i][0]), lon = path[i][1] + f * (path[i + 1][1] - path[i][1]);
        double heading = Math.toDegrees(Math.atan2((path[i + 1][1] - path[i][1]) * Math.cos(Math.toRadians(lat)), path[i + 1][0] - path[i][0]));
        heading = (heading + (back ? 180 : 360)) % 360;
        short secMark = (short) (System.currentTimeMillis() % 60000);
        ByteBuffer b = ByteBuffer.allocate(user[0].equals("32") ? 27 : 39).put((byte) Integer.parseInt(user[0]));
        if (user[0].equals("32")) b.put((byte) 1).putShort(secMark).put((byte) (ms / 1000 % 128)).putInt(id);
        else b.put((byte) (ms / 1000 % 128)).putInt(id).putShort(secMark);
        return b.putInt((int) Math.round(lat * 1e7)).putInt((int) Math.round(lon * 1e7)).putShort((short) 0).putInt(2)
                .putShort((short) Math.round(speed / 0.02)).putShort((short) Math.round(heading)).array();
    }

    static void frame(ByteArrayOutputStream out, byte[] message) {
        int crc = crc(message, message.length);
        byte[] body = ByteBuffer.allocate(message.length + 2).put(message).putShort((short) crc).array();
        out.write(0x7e);
        for (byte b : body) {
            if (b == 0x7d || b == 0x7e) {
                out.write(0x7d);
                out.write(b ^ 0x20);
            } else out.write(b);
        }
        out.write(0x7e);
    }

    // CRC-16/CCITT: polynomial 0x1021, starting at 0xFFFF (the library's ByteUtils.checksum)
    static int crc(byte[] b, int len) {
        int crc = 0xffff;
        for (int i = 0; i < len; i++) {
            crc ^= (b[i] & 0xff) << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xffff;
    }

    static double metres(double[] a, double[] b) {
        double dy = (b[0] - a[0]) * 111195, dx = (b[1] - a[1]) * 111195 * Math.cos(Math.toRadians(a[0]));
        return Math.sqrt(dx * dx + dy * dy);
    }

    static double num(String key) {
        return Double.parseDouble(data.getProperty(key));
    }

    /** A phone's connection: its last position (null until it sends one). */
    static class Phone {
        final Socket socket;
        final int n;
        volatile double[] position;

        Phone(Socket socket, int n) {
            this.socket = socket;
            this.n = n;
        }

        synchronized void send(byte[] frames) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frames);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            phones.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        // frames are read by length (the message id and, for a PSM, whether a mode byte follows it), as the sender counts them
        void read() {
            System.out.println("phone " + n + " connected");
            try (InputStream in = socket.getInputStream()) {
                while (true) {
                    int b;
                    while ((b = in.read()) != 0x7e) if (b < 0) return;
                    ByteArrayOutputStream message = new ByteArrayOutputStream();
                    int length = 2;
                    while (message.size() < length) {
                        if ((b = in.read()) == 0x7d) b = in.read() ^ 0x20;
                        if (b < 0) return;
                        message.write(b);
                        if (message.size() == 2) length = message.toByteArray()[0] == 20 ? 39 : b == 0 ? 26 : 27;
                    }
                    int crc = in.read() << 8 | in.read();
                    in.read();
                    byte[] m = message.toByteArray();
                    if (crc != crc(m, m.length)) continue;
                    ByteBuffer p = ByteBuffer.wrap(m);
                    int at = m[0] == 20 ? 8 : m.length - 18;
                    position = new double[]{p.getInt(at) / 1e7, p.getInt(at + 4) / 1e7};
                    System.out.printf("phone %d: %s at %.6f,%.6f, %.1f m/s%n", n, m[0] == 20 ? "BSM" : "PSM", position[0], position[1], p.getFloat(at + 10));
                }
            } catch (IOException ignored) {
            } finally {
                System.out.println("phone " + n + " gone");
                close();
            }
        }
    }
}

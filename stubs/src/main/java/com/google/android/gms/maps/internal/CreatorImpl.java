package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Rect;
import android.os.Binder;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maps module of Google Play services (com.google.android.gms.maps_dynamite). Play services, and the
 * map renderer in it, is a host that can't be had here. The maps client (play-services-maps) loads this class from
 * the Play services package and, as queryLocalInterface answers, calls the delegates it hands out directly. Each
 * delegate is a java.lang.reflect.Proxy of the client's interface over one handler: the members the app's code reaches
 * have behaviour, the others keep what they are set to or answer their type's default. The map keeps its markers,
 * polylines, polygons, circles, ground and tile overlays in memory with the options they were made with, moves its
 * camera (Web Mercator projection), fires the listeners set on it, and shows a plain view: a tile overlay's tiles, a
 * dot per marker (its icon when that is made from a bitmap or a drawable resource), the lines and the ground overlays'
 * bitmaps; a tap on a marker clicks it, a marker's info window is a view above it.
 */
public class CreatorImpl extends Binder {
    private static final Object KEEP = new Object();
    // the id prefix, then the public names of the obfuscated shape delegates' members zzd, zze, ..., zzz, zzA, zzB, ...
    // (a ground overlay's setPositionFromBounds is kept as its Bounds)
    private static final Map<String, String[]> MEMBERS = new HashMap<>();

    static {
        MEMBERS.put("addMarker", ("m getAlpha getRotation getZIndex hashCode getTag getPosition getId getSnippet getTitle"
                + " hideInfoWindow remove setAlpha setAnchor setDraggable setFlat setIcon setInfoWindowAnchor setPosition"
                + " setRotation setSnippet setTag setTitle setVisible setZIndex showInfoWindow equals isDraggable isFlat"
                + " isInfoWindowShown isVisible").split(" "));
        MEMBERS.put("addPolyline", ("pl getWidth getZIndex getColor getJointType hashCode getTag getEndCap getStartCap getId"
                + " getPattern getPoints remove setClickable setColor setEndCap setGeodesic setJointType setPattern setPoints"
                + " setStartCap setTag setVisible setWidth setZIndex equals isClickable isGeodesic isVisible").split(" "));
        MEMBERS.put("addPolygon", ("pg getStrokeWidth getZIndex getFillColor getStrokeColor getStrokeJointType hashCode getTag"
                + " getId getHoles getPoints getStrokePattern remove setClickable setFillColor setGeodesic setHoles setPoints"
                + " setStrokeColor setStrokeJointType setStrokePattern setStrokeWidth setTag setVisible setZIndex equals"
                + " isClickable isGeodesic isVisible").split(" "));
        MEMBERS.put("addCircle", ("ci getRadius getStrokeWidth getZIndex getFillColor getStrokeColor hashCode getTag getCenter"
                + " getId getStrokePattern remove setCenter setClickable setFillColor setRadius setStrokeColor setStrokePattern"
                + " setStrokeWidth setTag setVisible setZIndex equals isClickable isVisible").split(" "));
        MEMBERS.put("addGroundOverlay", ("go getBearing getHeight getTransparency getWidth getZIndex hashCode getTag getPosition"
                + " getBounds getId remove setBearing setClickable setDimensions setDimensions setImage setPosition"
                + " setBounds setTag setTransparency setVisible setZIndex equals isClickable isVisible").split(" "));
        MEMBERS.put("addTileOverlay", ("to getTransparency getZIndex hashCode getId clearTileCache remove setFadeIn"
                + " setTransparency setVisible setZIndex equals getFadeIn isVisible").split(" "));
    }

    public CreatorImpl() {
        attachInterface(Delegate.proxy(zzf.class, new Delegate() {
            @Override
            Object call(Object self, String name, Object[] a, Class<?> returns) {
                switch (name) { // zzd, the renderer: 0, the legacy one
                    case "zze": // the camera-update factory: an update is the factory member's name and arguments
                        return proxy(ICameraUpdateFactoryDelegate.class, (p, m, b) -> ObjectWrapper.wrap(new Object[]{m.getName(), b}));
                    case "zzj": // the bitmap-descriptor factory: a descriptor is what it is made from
                        return proxy(com.google.android.gms.internal.maps.zzi.class, (p, m, b) -> ObjectWrapper.wrap(b == null ? null : b[0]));
                    case "zzg": // a map view: its context and options
                        return proxy(IMapViewDelegate.class, new GoogleMapDelegate(ObjectWrapper.unwrap((IObjectWrapper) a[0]), (GoogleMapOptions) a[1]));
                }
                return KEEP;
            }
        }), "com.google.android.gms.maps.internal.ICreator");
    }

    static class Delegate implements InvocationHandler {
        final Map<String, Object> values = new HashMap<>();
        View view;

        static <T> T proxy(Class<T> type, InvocationHandler handler) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
        }

        String name(Method method) {
            return method.getName();
        }

        // the member's own behaviour; KEEP to keep what a setter is given and answer it to the getter
        Object call(Object self, String name, Object[] a, Class<?> returns) throws Exception {
            return KEEP;
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) throws Throwable {
            Object[] a = args == null ? new Object[0] : args;
            String name = name(method);
            Object result = name.equals("equals") ? (Object) (self == a[0]) : name.equals("hashCode") ? (Object) System.identityHashCode(self)
                    : name.equals("toString") ? getClass().getSimpleName() + values : call(self, name, a, method.getReturnType());
            if (result == KEEP && name.startsWith("set") && a.length == 1) {
                values.put(name.substring(3), a[0]);
                result = null;
                if (view != null) {
                    view.invalidate();
                }
            } else if (result == KEEP) {
                result = values.get(name.replaceFirst("^(get|is)", ""));
            }
            Class<?> type = method.getReturnType();
            if (result == null && type == IObjectWrapper.class) {
                return ObjectWrapper.wrap(null);
            }
            return result == null && type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : result;
        }
    }

    // a marker, polyline, polygon, circle, ground or tile overlay: the options it was made with, then what is set on it
    static final class Shape extends Delegate {
        final GoogleMapDelegate map;
        final String[] members;

        Shape(GoogleMapDelegate map, String[] members, Object options) throws Exception {
            this.map = map;
            this.members = members;
            view = map.view;
            for (Method getter : options.getClass().getMethods()) {
                if (getter.getDeclaringClass() == options.getClass() && getter.getParameterCount() == 0 && getter.getName().matches("(get|is)[A-Z]\\w*")) {
                    values.put(getter.getName().replaceFirst("^(get|is)", ""), getter.invoke(options));
                }
            }
            values.put("Id", members[0] + map.ids++);
        }

        @Override
        String name(Method method) {
            String name = method.getName();
            char c = name.charAt(name.length() - 1);
            return name.length() == 3 && name.startsWith("zz") ? members[1 + (Character.isLowerCase(c) ? c - 'd' : c - 'A' + 23)] : name;
        }

        @Override
        Object call(Object self, String name, Object[] a, Class<?> returns) throws Exception {
            switch (name) {
                case "remove":
                    map.shapes.remove(self);
                    if (map.shown == self) {
                        map.hideInfoWindow();
                    }
                    view.invalidate();
                    return null;
                case "showInfoWindow":
                    map.showInfoWindow(self);
                    return null;
                case "hideInfoWindow":
                    if (map.shown == self) {
                        map.hideInfoWindow();
                    }
                    return null;
                case "isInfoWindowShown":
                    return map.shown == self;
                case "setDimensions":
                    values.put("Width", a[0]);
                    values.put("Height", a.length > 1 ? a[1] : values.get("Height"));
                    return null;
            }
            if (name.startsWith("set") && a.length == 2) { // anchors: u, v
                values.put(name.substring(3) + "U", a[0]);
                values.put(name.substring(3) + "V", a[1]);
                return null;
            }
            return KEEP;
        }
    }

    // the map view and its map (also the projection): shapes, camera, listeners, info window
    static final class GoogleMapDelegate extends Delegate {
        final Context context;
        final float density;
        final List<Object> shapes = new ArrayList<>();
        final Object map = proxy(IGoogleMapDelegate.class, this);
        CameraPosition camera;
        Object shown;
        View window;
        int ids;

        GoogleMapDelegate(Context context, GoogleMapOptions options) {
            this.context = context;
            density = context.getResources().getDisplayMetrics().density;
            view = new Surface(this);
            camera = options != null && options.getCamera() != null ? options.getCamera() : CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
            values.put("MaxZoomLevel", 21f);
            values.put("MinZoomLevel", 2f);
        }

        @Override
        Object call(Object self, String name, Object[] a, Class<?> returns) throws Exception {
            if (MEMBERS.containsKey(name)) {
                Object shape = proxy(returns, new Shape(this, MEMBERS.get(name), a[0]));
                shapes.add(shape);
                view.invalidate();
                return shape;
            }
            switch (name) {
                case "getView":
                    return ObjectWrapper.wrap(view);
                case "getMap":
                    return map;
                case "getMapAsync": // ready once its view is attached and laid out
                    view.post(() -> run(() -> ((zzar) a[0]).zzb((IGoogleMapDelegate) map)));
                    return null;
                case "setOnMapLoadedCallback":
                    values.put("OnMapLoadedCallback", a[0]);
                    view.post(() -> run(() -> {
                        if (a[0] != null) {
                            ((zzan) a[0]).zzb();
                        }
                    }));
                    return null;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    move(ObjectWrapper.unwrap((IObjectWrapper) a[0]), 3);
                    if (a.length > 1 && a[a.length - 1] != null) {
                        ((zzd) a[a.length - 1]).zzb();
                    }
                    return null;
                case "getCameraPosition":
                    return camera;
                case "clear":
                    hideInfoWindow();
                    shapes.clear();
                    view.invalidate();
                    return null;
                case "getUiSettings":
                    return values.computeIfAbsent("UiSettings", k -> proxy(IUiSettingsDelegate.class, new Delegate()));
                case "getProjection":
                    return proxy(IProjectionDelegate.class, this);
                case "toScreenLocation":
                    return ObjectWrapper.wrap(toScreen((LatLng) a[0]));
                case "fromScreenLocation":
                    Point point = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return fromScreen(point.x, point.y);
                case "getVisibleRegion":
                    int w = size(true), h = size(false);
                    LatLng nearLeft = fromScreen(0, h), farRight = fromScreen(w, 0);
                    return new VisibleRegion(nearLeft, fromScreen(w, h), fromScreen(0, 0), farRight, new LatLngBounds(nearLeft, farRight));
            }
            return KEEP;
        }

        interface Call {
            void run() throws Exception;
        }

        static void run(Call call) {
            try {
                call.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        int size(boolean width) {
            int size = width ? view.getWidth() : view.getHeight();
            return size > 0 ? size : width ? context.getResources().getDisplayMetrics().widthPixels : context.getResources().getDisplayMetrics().heightPixels;
        }

        static Map<String, Object> values(Object shape) {
            return ((Shape) Proxy.getInvocationHandler(shape)).values;
        }

        // Web Mercator: the world is 256 dp wide at zoom 0
        static double[] world(LatLng p) {
            double sin = Math.sin(Math.toRadians(p.latitude));
            return new double[]{(p.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
        }

        double scale() {
            return 256 * density * Math.pow(2, camera.zoom);
        }

        Point toScreen(LatLng p) {
            double[] c = world(camera.target), q = world(p);
            return new Point((int) Math.round((q[0] - c[0]) * scale() + size(true) / 2.0), (int) Math.round((q[1] - c[1]) * scale() + size(false) / 2.0));
        }

        LatLng fromScreen(double x, double y) {
            double[] c = world(camera.target);
            double wx = c[0] + (x - size(true) / 2.0) / scale(), wy = c[1] + (y - size(false) / 2.0) / scale();
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
        }

        // applies a camera update of the factory (its member's name and arguments), then tells the camera listeners
        void move(Object[] update, int reason) throws RemoteException {
            Object[] a = (Object[]) update[1];
            LatLng target = camera.target;
            float zoom = camera.zoom;
            switch ((String) update[0]) {
                case "newCameraPosition":
                    target = ((CameraPosition) a[0]).target;
                    zoom = ((CameraPosition) a[0]).zoom;
                    break;
                case "newLatLngZoom":
                    zoom = (Float) a[1];
                case "newLatLng":
                    target = (LatLng) a[0];
                    break;
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize":
                    LatLngBounds bounds = (LatLngBounds) a[0];
                    int padding = (Integer) a[a.length - 1];
                    double[] sw = world(bounds.southwest), ne = world(bounds.northeast);
                    int w = a.length > 2 ? (Integer) a[1] : size(true), h = a.length > 2 ? (Integer) a[2] : size(false);
                    double fit = Math.min((w - 2 * padding) / ((ne[0] - sw[0] + 1) % 1), (h - 2 * padding) / (sw[1] - ne[1]));
                    target = bounds.getCenter();
                    zoom = (float) (Math.log(fit / (256 * density)) / Math.log(2));
                    break;
                case "zoomIn":
                    zoom++;
                    break;
                case "zoomOut":
                    zoom--;
                    break;
                case "zoomTo":
                    zoom = (Float) a[0];
                    break;
                case "zoomBy":
                case "zoomByWithFocus":
                    zoom += (Float) a[0];
                    break;
                case "scrollBy":
                    target = fromScreen(size(true) / 2.0 + (Float) a[0], size(false) / 2.0 + (Float) a[1]);
                    break;
            }
            if (values.get("OnCameraMoveStartedListener") != null) {
                ((zzv) values.get("OnCameraMoveStartedListener")).zzb(reason);
            }
            camera = new CameraPosition(target, Math.max(2, Math.min(21, zoom)), camera.tilt, camera.bearing);
            if (values.get("OnCameraMoveListener") != null) {
                ((zzt) values.get("OnCameraMoveListener")).zzb();
            }
            if (values.get("OnCameraChangeListener") != null) {
                ((zzn) values.get("OnCameraChangeListener")).zzb(camera);
            }
            if (values.get("OnCameraIdleListener") != null) {
                ((zzp) values.get("OnCameraIdleListener")).zzb();
            }
            view.invalidate();
            view.requestLayout();
        }

        // a tap: on the top visible marker within a finger's reach of its anchor, else on the map
        void tap(float x, float y) throws RemoteException {
            Object hit = null;
            float top = -Float.MAX_VALUE, reach = 48 * density;
            for (Object shape : shapes) {
                Map<String, Object> v = values(shape);
                if (shape instanceof zzx && Boolean.TRUE.equals(v.get("Visible")) && (Float) v.get("ZIndex") >= top) {
                    Point p = toScreen((LatLng) v.get("Position"));
                    float left = p.x - (Float) v.get("AnchorU") * reach, above = p.y - (Float) v.get("AnchorV") * reach;
                    if (x >= left && x <= left + reach && y >= above && y <= above + reach) {
                        hit = shape;
                        top = (Float) v.get("ZIndex");
                    }
                }
            }
            if (hit != null) {
                zzat click = (zzat) values.get("OnMarkerClickListener");
                if (click == null || !click.zzb((zzx) hit)) {
                    showInfoWindow(hit);
                    move(new Object[]{"newLatLng", new Object[]{values(hit).get("Position")}}, 2);
                }
                return;
            }
            hideInfoWindow();
            if (values.get("OnMapClickListener") != null) {
                ((zzal) values.get("OnMapClickListener")).zzb(fromScreen(x, y));
            }
        }

        // the info window: the adapter's window or contents, else the marker's title and snippet; a click on it is told
        void showInfoWindow(Object marker) throws RemoteException {
            hideInfoWindow();
            zzi adapter = (zzi) values.get("InfoWindowAdapter");
            View content = adapter == null ? null : ObjectWrapper.unwrap(adapter.zzb((zzx) marker));
            content = content == null && adapter != null ? ObjectWrapper.unwrap(adapter.zzc((zzx) marker)) : content;
            String title = (String) values(marker).get("Title"), snippet = (String) values(marker).get("Snippet");
            if (content == null && title != null) {
                TextView text = new TextView(context);
                text.setText(snippet == null ? title : title + "\n" + snippet);
                text.setTextColor(Color.BLACK);
                text.setBackgroundColor(Color.WHITE);
                content = text;
            }
            if (content == null) {
                return;
            }
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            content.setOnClickListener(v -> run(() -> {
                if (values.get("OnInfoWindowClickListener") != null) {
                    ((zzad) values.get("OnInfoWindowClickListener")).zzb((zzx) marker);
                }
            }));
            shown = marker;
            window = content;
            ((ViewGroup) view).addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void hideInfoWindow() throws RemoteException {
            if (shown == null) {
                return;
            }
            Object marker = shown;
            ((ViewGroup) view).removeView(window);
            shown = null;
            window = null;
            if (values.get("OnInfoWindowCloseListener") != null) {
                ((zzaf) values.get("OnInfoWindowCloseListener")).zzb((zzx) marker);
            }
        }
    }

    // the map's view: no tiles; a dot (or its bitmap or resource icon) per visible marker, the polylines and polygon
    // outlines, the ground overlays' bitmaps, the info window
    static final class Surface extends FrameLayout {
        final GoogleMapDelegate map;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Map<Integer, Bitmap> icons = new HashMap<>();

        Surface(GoogleMapDelegate map) {
            super(map.context);
            this.map = map;
            setWillNotDraw(false);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()
                    && map.values.get("OnMapLongClickListener") != null) { // a long press on the map
                GoogleMapDelegate.run(() -> ((zzap) map.values.get("OnMapLongClickListener")).zzb(map.fromScreen(event.getX(), event.getY())));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                GoogleMapDelegate.run(() -> map.tap(event.getX(), event.getY()));
            }
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (map.window != null) {
                Point p = map.toScreen((LatLng) GoogleMapDelegate.values(map.shown).get("Position"));
                map.window.setTranslationX(p.x - map.window.getWidth() / 2f);
                map.window.setTranslationY(p.y - 48 * map.density - map.window.getHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Object shape : map.shapes) {
                Map<String, Object> v = GoogleMapDelegate.values(shape);
                if (v.get("TileProvider") instanceof TileProvider && Boolean.TRUE.equals(v.get("Visible"))) {
                    drawTiles(canvas, (TileProvider) v.get("TileProvider"));
                }
            }
            for (Object shape : map.shapes) {
                Map<String, Object> v = GoogleMapDelegate.values(shape);
                if (!Boolean.TRUE.equals(v.get("Visible"))) {
                    continue;
                }
                if (shape instanceof zzx && bitmap(v.get("Icon")) != null) {
                    Point p = map.toScreen((LatLng) v.get("Position"));
                    Bitmap icon = bitmap(v.get("Icon"));
                    canvas.drawBitmap(icon, p.x - (Float) v.get("AnchorU") * icon.getWidth(), p.y - (Float) v.get("AnchorV") * icon.getHeight(), null);
                } else if (shape instanceof zzx) {
                    Point p = map.toScreen((LatLng) v.get("Position"));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFD0342C);
                    canvas.drawCircle(p.x, p.y, 5 * map.density, paint);
                } else if (v.get("Points") instanceof List) {
                    Path path = new Path();
                    for (Object point : (List<?>) v.get("Points")) {
                        Point p = map.toScreen((LatLng) point);
                        if (path.isEmpty()) {
                            path.moveTo(p.x, p.y);
                        } else {
                            path.lineTo(p.x, p.y);
                        }
                    }
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor((Integer) v.getOrDefault("Color", v.get("StrokeColor")));
                    paint.setStrokeWidth((Float) v.getOrDefault("Width", v.get("StrokeWidth")));
                    canvas.drawPath(path, paint);
                } else if (v.get("Bounds") instanceof LatLngBounds && bitmap(v.get("Image")) != null) {
                    Point sw = map.toScreen(((LatLngBounds) v.get("Bounds")).southwest), ne = map.toScreen(((LatLngBounds) v.get("Bounds")).northeast);
                    paint.setAlpha(Math.round(255 * (1 - (Float) v.get("Transparency"))));
                    canvas.drawBitmap(bitmap(v.get("Image")), null, new Rect(sw.x, ne.y, ne.x, sw.y), paint);
                }
            }
        }

        // a tile overlay: its provider's tiles of the camera's zoom level that the view shows, under the shapes
        void drawTiles(Canvas canvas, TileProvider provider) {
            int zoom = (int) Math.floor(map.camera.zoom), n = 1 << zoom;
            double size = map.scale() / n, w = map.size(true), h = map.size(false);
            double[] c = GoogleMapDelegate.world(map.camera.target);
            double left = c[0] * map.scale() - w / 2, top = c[1] * map.scale() - h / 2;
            for (int x = (int) Math.floor(left / size); x * size < left + w; x++) {
                for (int y = Math.max(0, (int) Math.floor(top / size)); y < n && y * size < top + h; y++) {
                    Tile tile = provider.getTile((x % n + n) % n, y, zoom);
                    Bitmap bitmap = tile == null || tile.data == null ? null : BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, new RectF((float) (x * size - left), (float) (y * size - top), (float) ((x + 1) * size - left), (float) ((y + 1) * size - top)), null);
                    }
                }
            }
        }

        // what a bitmap descriptor is made from, when that is a bitmap or a drawable resource's bitmap
        Bitmap bitmap(Object descriptor) {
            Object made = descriptor instanceof BitmapDescriptor ? ((BitmapDescriptor) descriptor).zza() : descriptor;
            made = made instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) made) : null;
            made = made instanceof Integer
                    ? icons.computeIfAbsent((Integer) made, id -> BitmapFactory.decodeResource(map.context.getResources(), id)) : made;
            return made instanceof Bitmap ? (Bitmap) made : null;
        }
    }
}

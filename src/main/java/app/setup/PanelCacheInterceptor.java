package app.setup;

public class PanelCacheInterceptor implements k.a0 {
    @Override
    public k.j0 a(final k.a0.a chain) {

        // Response as sent by the server
        k.j0 response = chain.a(chain.b());

        String cacheControl = k.j0.n(response, "Cache-Control", null, 2);
        // Missing or non-caching Cache-Control from the server
        if (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache") || cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0")) {
            // Replace it with a cacheable one
            k.j0.a newBuilder = new k.j0.a(response);
            newBuilder.d("Cache-Control", "public, max-age=5000");
            return newBuilder.a();
        }
        // Otherwise keep the server's response as it is
        return response;
    }
}

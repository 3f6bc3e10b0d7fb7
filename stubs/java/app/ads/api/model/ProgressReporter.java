// Plain stand-in for the interactive-media ad SDK's VideoAdPlayer as an ad container hands it out
// (served by no registry); d.f.a.a.a.a.o.c_2 is the same player under its renamed name.
package app.ads.api.model;

public interface ProgressReporter {
}

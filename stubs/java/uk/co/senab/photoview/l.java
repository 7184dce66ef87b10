// Stand-in for the photo view library's zoom-type listener (uk.co.senab.photoview.l): told
// whether the picture now fits inside the view (true) or fills it (false).
package uk.co.senab.photoview;

public interface l {
    void a(boolean centerInside);
}

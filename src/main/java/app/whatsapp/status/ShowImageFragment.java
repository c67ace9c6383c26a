package app.whatsapp.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

/**
 * Page fragment that shows one media item from its "url" argument, with a play icon for anything
 * that is not a JPEG.
 */
public class ShowImageFragment extends d.o.b.m_2 {

    public String url="";
    public ViewerHost host;

    @Override
    public void W(Bundle savedInstanceState) {
        super.W(savedInstanceState);

    }

    @Override
    public View Z(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_show_image_view, container, false);
    }

    @Override
    public void r0(View rootView, Bundle savedInstanceState) {
        host= Activity_ViewWhatsappImage.instance;
        ProgressBar progressBar=rootView.findViewById(R.id.progressBar);
        ImageView imageView=rootView.findViewById(R.id.iv_image);
        ImageView iv_play=rootView.findViewById(R.id.iv_play);
        // Without arguments url stays empty and nothing is loaded.
        Bundle arguments = this.q;
         if(arguments!=null){
             try {
                 url=arguments.getString("url");
             }
             catch(Exception e){
                 e.printStackTrace();
             }
         }
// An empty url leaves the page blank with no click handler.
if(!url.equals("")){
    // Any url containing ".jpg" hides the play icon; every other extension, ".png" included, shows
    // it.
    if(url.contains(".jpg")){
        iv_play.setVisibility(View.GONE);
    }
    else{
        iv_play.setVisibility(View.VISIBLE);
    }
    ((e.f.a.h_2) e.f.a.b.g(this).o(url).e(e.f.a.m.v.k_2.d)).H(imageView);
    imageView.setOnClickListener(new VideoPlayClickListener(this));

}
    }


}

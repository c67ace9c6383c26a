/*
 * A fragment showing one page of the media viewer. It loads the "url" argument with Glide into an
 * image view and shows a play icon unless the URL contains ".jpg". A tap passes the fragment to
 * VideoPlayClickListener, which reads the url and host fields, so both are set here before any
 * tap.
 */
package app.whatsapp.status;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public class ShowImageFragment extends Fragment {

    /**
     * This stays empty when there are no arguments, and then nothing is loaded.
     */
    public String url="";
    public ViewerHost host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_show_image_view, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The host comes from the viewer activity's static instance, not from getActivity().
        host= Activity_ViewWhatsappImage.instance;
        ProgressBar progressBar=rootView.findViewById(R.id.progressBar);
        ImageView imageView=rootView.findViewById(R.id.iv_image);
        ImageView iv_play=rootView.findViewById(R.id.iv_play);
        Bundle arguments = getArguments();
         if(arguments!=null){
             try {
                 url=arguments.getString("url");
             }
             catch(Exception e){
                 e.printStackTrace();
             }
         }
if(!url.equals("")){
    // Any URL without ".jpg" in it, such as a video or a .png, shows the play icon.
    if(url.contains(".jpg")){
        iv_play.setVisibility(View.GONE);
    }
    else{
        iv_play.setVisibility(View.VISIBLE);
    }
    // RESOURCE caches the decoded, transformed image on disk rather than the source data.
    Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    imageView.setOnClickListener(new VideoPlayClickListener(this));

}
    }


}

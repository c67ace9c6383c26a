package videodownloader.hdvideodownloader.freevideodownloader.login;

import e.k.e.t;

import h.a.d_2;

import o.i0.f_2;
import o.i0.i_2;
import o.i0.y;

import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelFullDetailModel;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelStory;

/**
 * Each call takes a full URL plus the caller's Cookie and User-Agent values. Nothing here supplies
 * defaults for them.
 */
public interface InterfaceAPIServices {

    @f_2
    d_2<t> callResult(@y String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String user_agent);

    @f_2
    d_2<ModelFullDetailModel> getFullDetailInfoApi(@y String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String user_agent);

    @f_2
    d_2<ModelStory> getStoriesApi(@y String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String user_agent);
}

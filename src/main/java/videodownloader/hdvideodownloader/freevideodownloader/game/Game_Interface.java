package videodownloader.hdvideodownloader.freevideodownloader.game;

import o.d_2;
import o.i0.f_2;

public interface Game_Interface {
    /**
     * Ends with a slash so the relative "qureka-ad" path lands under /api/.
     */
    String Base_Url = "https://promo.example/api/";

    @f_2("qureka-ad")
    d_2<Game_Model> gamedata();
}

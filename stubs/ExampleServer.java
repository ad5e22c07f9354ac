// Stand-in for the Paper server: Steve in world "world" drives xHeadTurns from standard input.
import java.util.Scanner;
import jn.willfrydev.xheadturns.xHeadTurns;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        Player steve = new Player("Steve", new Location(new World("world"), 0, 64, 0));
        xHeadTurns plugin = new xHeadTurns();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); Bukkit.getScheduler().tick()) {
            String word = line.split(" ")[0], rest = line.substring(word.length()).trim();
            if (line.startsWith("/")) Bukkit.dispatchCommand(steve, line.substring(1));
            else if (word.equals("click")) Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractAtEntityEvent(steve, xHeadTurns.getApi().getHeadEntity(rest).orElse(null), EquipmentSlot.HAND));
            else if (word.equals("wait")) for (int i = Integer.parseInt(rest); i-- > 0; Bukkit.getScheduler().tick()) Thread.sleep(50);
            else Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
        }
        plugin.onDisable();
    }
}
